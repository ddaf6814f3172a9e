/*
 * Tells the bar listener that the search editor got focus. The listener is read when the posted
 * runnable runs, and nothing happens if none is set.
 */
package app.ui.search;

import org.cylebex.cagtv.views.MySearchBar;

public final class SearchEndRunnable implements Runnable {
    public final MySearchBar searchBar;

    public SearchEndRunnable(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void run() {
        MySearchBar searchBar = this.searchBar;
        MySearchBar.SearchBarListener mSearchBarListener$app_release = searchBar.getMSearchBarListener();
        if (mSearchBarListener$app_release != null) {
            mSearchBarListener$app_release.onSearchEditorFocused();
        }
    }
}
