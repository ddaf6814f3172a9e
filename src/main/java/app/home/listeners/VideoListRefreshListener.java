/*
 * Handles the refresh layout's load-more request for the video list screen by calling loadData
 * with true. It is the counterpart of the click-driven load, which passes false.
 */
package app.home.listeners;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import org.cylebex.cagtv.phone.home.VideoListFragment;

public final class VideoListRefreshListener implements OnLoadMoreListener {
    public final VideoListFragment fragment;

    public VideoListRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
        VideoListFragment this$0 = this.fragment;
        this$0.loadData(true);
    }
}
