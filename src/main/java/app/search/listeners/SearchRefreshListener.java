/*
 * Load-more callback for search results that reruns searchVideos with the current query, passing
 * true then false; the RefreshLayout argument is not used.
 */
package app.search.listeners;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.cylebex.cagtv.phone.search.SearchFragment;

public final class SearchRefreshListener implements OnLoadMoreListener {
    public final SearchFragment fragment;

    public SearchRefreshListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        SearchFragment fragment = this.fragment;
        fragment.searchVideos(fragment.getQuery(), true, false);
    }
}
