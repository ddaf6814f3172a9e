package app.search.listeners;

import com.lapism.searchview.SearchView;

import org.cylebex.cagtv.phone.search.SearchFragment;

public final class SearchQueryListener implements SearchView.b {
    public final SearchFragment fragment;

    public SearchQueryListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }
}
