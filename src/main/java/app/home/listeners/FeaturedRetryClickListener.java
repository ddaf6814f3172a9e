/*
 * Retries loading featured videos from a click. It follows the load-more path but calls
 * loadFeatured with false instead of true.
 */
package app.home.listeners;

import android.view.View;

import java.util.List;

import org.cylebex.arch.model.HomeModel;
import org.cylebex.cagtv.phone.home.FeaturedFragment;

public final class FeaturedRetryClickListener implements View.OnClickListener {
    public final FeaturedFragment fragment;

    public FeaturedRetryClickListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        FeaturedFragment _this = this.fragment;
        List<HomeModel.ListBean.VideoListBean> list = _this.getVideoListBeans();
        HomeModel.ListBean.VideoListBean videoListBean;
        String videoId = "";
        // This uses the same fallback as the load-more listener: the id becomes an empty string
        // when the list, its first entry or that entry's id is null.
        if (list==null || (videoListBean = list.get(0)) == null || (videoId = videoListBean.getVideoId()) == null) {
            videoId = "";
        }
        _this.loadFeatured(videoId, false);
    }
}
