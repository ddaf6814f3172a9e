/*
 * Adapts the leanback search editor's keyboard-dismiss callback into the bar listener's
 * onKeyboardDismiss, passing the bar's current query. It does nothing if no listener is set.
 */
package app.ui.search;

import androidx.leanback.widget.SearchEditText;

import org.cylebex.cagtv.views.MySearchBar;

public final class SearchSubmitAdapter implements SearchEditText.OnKeyboardDismissListener {
    public final MySearchBar searchBar;

    public SearchSubmitAdapter(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onKeyboardDismiss() {
        MySearchBar searchBar = this.searchBar;
        MySearchBar.SearchBarListener mSearchBarListener$app_release = searchBar.getMSearchBarListener();
        if (mSearchBarListener$app_release != null) {
            mSearchBarListener$app_release.onKeyboardDismiss(searchBar.getMSearchQuery());
        }
    }
}
