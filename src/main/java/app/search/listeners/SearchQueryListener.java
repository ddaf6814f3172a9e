/*
 * Holds the search fragment for a SearchView menu-click listener; the constructor only stores it.
 */
package app.search.listeners;

import com.lapism.searchview.SearchView;

import org.cylebex.cagtv.phone.search.SearchFragment;

public final class SearchQueryListener implements SearchView.OnMenuClickListener {
    public final SearchFragment fragment;

    public SearchQueryListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }
}
