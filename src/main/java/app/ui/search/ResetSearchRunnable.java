/*
 * Submits the search bar's query. SearchEditorActionListener posts it 500 ms after a search or
 * unspecified editor action.
 */
package app.ui.search;

import org.cylebex.cagtv.views.MySearchBar;

public final class ResetSearchRunnable implements Runnable {
    public final MySearchBar searchBar;

    public ResetSearchRunnable(MySearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void run() {
        MySearchBar searchBar = this.searchBar;
        searchBar.submitQuery();
    }
}
