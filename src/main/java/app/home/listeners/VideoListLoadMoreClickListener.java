/*
 * Triggers loading of more video list data from a click by calling loadData with false. The
 * refresh layout's load-more listener passes true instead.
 */
package app.home.listeners;

import android.view.View;

import org.cylebex.cagtv.phone.home.VideoListFragment;

public final class VideoListLoadMoreClickListener implements View.OnClickListener {
    public final VideoListFragment fragment;

    public VideoListLoadMoreClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        VideoListFragment this$0 = this.fragment;
        this$0.loadData(false);
    }
}
