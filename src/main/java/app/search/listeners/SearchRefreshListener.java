package app.search.listeners;

import k.o.a.a.b.i_2;

import k.o.a.a.f.b;

import org.cylebex.cagtv.phone.search.SearchFragment;

public final class SearchRefreshListener implements b {
    public final SearchFragment fragment;

    public SearchRefreshListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void a(i_2 refreshLayout) {
        SearchFragment fragment = this.fragment;
        SearchFragment.search$default(fragment, fragment.keyword, true, false, 4);
    }
}
