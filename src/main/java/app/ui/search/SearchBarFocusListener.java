/*
 * Gaining focus posts a SearchEndRunnable on the UI handler, and losing focus hides the keyboard.
 * Both cases notify the bar listener and refresh the UI.
 */
package app.ui.search;

import android.view.View;

import org.cylebex.cagtv.views.MySearchBar;

public final class SearchBarFocusListener implements View.OnFocusChangeListener {
    public final MySearchBar searchBar;

    public SearchBarFocusListener(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        MySearchBar searchBar = this.searchBar;
        if (z) {
            // Posting defers the editor-focused callback until after this focus event finishes.
            searchBar.mUiHandler.post(new SearchEndRunnable(searchBar));
        } else {
            searchBar.hideNativeKeyboard();
        }
        MySearchBar.SearchBarListener mSearchBarListener$app_release = searchBar.getMSearchBarListener();
        if (mSearchBarListener$app_release != null) {
            mSearchBarListener$app_release.onSearchFocusChanged(z);
        }
        searchBar.updateUi(z);
    }
}
