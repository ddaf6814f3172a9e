/*
 * Click listener that toggles speech recognition: it stops recognition while mRecording is true
 * and starts it otherwise.
 */
package app.ui.search;

import android.view.View;

import org.cylebex.cagtv.views.MySearchBar;

public final class SpeechToggleClickListener implements View.OnClickListener {
    public final MySearchBar searchBar;

    public SpeechToggleClickListener(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onClick(View view) {
        MySearchBar searchBar = this.searchBar;
        if (searchBar.mRecording) {
            searchBar.stopRecognition();
        } else {
            searchBar.startRecognition();
        }
    }
}
