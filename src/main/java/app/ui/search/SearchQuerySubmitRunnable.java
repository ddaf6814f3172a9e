/*
 * Passes the current query to the bar listener's onKeyboardDismiss. The query is read at run time,
 * 500 ms after SearchEditorActionListener posts this.
 */
package app.ui.search;

import org.cylebex.cagtv.views.MySearchBar;

public final class SearchQuerySubmitRunnable implements Runnable {
    public final MySearchBar searchBar;

    public SearchQuerySubmitRunnable(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void run() {
        MySearchBar searchBar = this.searchBar;
        MySearchBar.SearchBarListener listener = searchBar.getMSearchBarListener();
        listener.onKeyboardDismiss(searchBar.getMSearchQuery());
    }
}
