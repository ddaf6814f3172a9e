/*
 * Maps editor actions to delayed search-bar steps. Each handled action hides the keyboard and
 * posts a step 500 ms later. Unhandled actions return false for default handling.
 */
package app.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;

import org.cylebex.cagtv.views.MySearchBar;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MySearchBar searchBar;

    public SearchEditorActionListener(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        MySearchBar searchBar = this.searchBar;
        boolean z = true;
        // 3 search, 0 unspecified, 1 none, 2 go
        if (!(3 == actionId || actionId == 0) || searchBar.getMSearchBarListener() == null) {
            if (1 != actionId || searchBar.getMSearchBarListener() == null) {
                if (2 == actionId) {
                    searchBar.hideNativeKeyboard();
                    searchBar.getMHandler().postDelayed(new StartRecognitionRunnable(searchBar), 500);
                } else {
                    z = false;
                }
            } else {
                searchBar.hideNativeKeyboard();
                searchBar.getMHandler().postDelayed(new SearchQuerySubmitRunnable(searchBar), 500);
            }
        } else {
            searchBar.hideNativeKeyboard();
            searchBar.getMHandler().postDelayed(new ResetSearchRunnable(searchBar), 500);
        }
        return z;
    }
}
