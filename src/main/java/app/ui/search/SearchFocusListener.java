/*
 * On gaining focus, hides the keyboard and, if the auto-start flag is set, starts recognition once
 * and clears the flag. On losing focus, stops recognition.
 */
package app.ui.search;

import android.view.View;

import org.cylebex.cagtv.views.MySearchBar;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final MySearchBar searchBar;

    public SearchFocusListener(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        MySearchBar searchBar = this.searchBar;
        if (z) {
            searchBar.hideNativeKeyboard();
            if (searchBar.getMAutoStartRecognition()) {
                searchBar.startRecognition();
                searchBar.setMAutoStartRecognition(false);
            }
        } else {
            searchBar.stopRecognition();
        }
        // The UI is updated in both cases.
        searchBar.updateUi(z);
    }
}
