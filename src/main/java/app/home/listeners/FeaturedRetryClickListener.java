package app.home.listeners;

import android.view.View;

import java.util.List;

import kotlin.reflect.KProperty;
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
        KProperty<Object>[] kPropertyArr = FeaturedFragment.delegatedProperties;
        List<HomeModel.ListBean.VideoListBean> list = _this.videoListBeans;
        HomeModel.ListBean.VideoListBean videoListBean;
        String videoId = "";
        if (list==null || (videoListBean = list.get(0)) == null || (videoId = videoListBean.getVideoId()) == null) {
            videoId = "";
        }
        _this.loadFeatured(videoId, false);
    }
}
