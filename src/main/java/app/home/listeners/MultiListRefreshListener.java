/*
 * Answers the refresh layout's load-more request for the multi-list fragment with
 * loadVideos(false). This is the same call that fragment's click listener makes, so both routes
 * behave alike.
 */
package app.home.listeners;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import org.cylebex.cagtv.phone.home.MultiListFragment;

public final class MultiListRefreshListener implements OnLoadMoreListener {
    public final MultiListFragment fragment;

    public MultiListRefreshListener(MultiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
        MultiListFragment _this = this.fragment;
        int START_INDEX = MultiListFragment.START_INDEX;
        _this.loadVideos(false);
    }
}
