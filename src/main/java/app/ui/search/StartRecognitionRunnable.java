/*
 * Sets the auto-start flag and then focuses the speech orb view.
 */
package app.ui.search;

import android.widget.FrameLayout;

import org.cylebex.cagtv.views.MySearchBar;

public final class StartRecognitionRunnable implements Runnable {
    public final MySearchBar searchBar;

    public StartRecognitionRunnable(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void run() {
        MySearchBar searchBar = this.searchBar;
        // The flag is set before focus moves, so a focus listener that reads it, as
        // SearchFocusListener does, finds it true.
        searchBar.setMAutoStartRecognition(true);
        FrameLayout mSpeechOrbView$app_release = searchBar.getMSpeechOrbView();
        mSpeechOrbView$app_release.requestFocus();
    }
}
