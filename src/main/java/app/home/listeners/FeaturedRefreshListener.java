package app.home.listeners;

import java.util.List;

import k.o.a.a.b.i_2;
import k.o.a.a.f.b;
import kotlin.reflect.KProperty;
import org.cylebex.arch.model.HomeModel;
import org.cylebex.cagtv.phone.home.FeaturedFragment;

public final class FeaturedRefreshListener implements b {
    public final FeaturedFragment fragment;

    public FeaturedRefreshListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(i_2 it) {
        FeaturedFragment _this = this.fragment;
        KProperty<Object>[] kPropertyArr = FeaturedFragment.delegatedProperties;
        List<HomeModel.ListBean.VideoListBean> list = _this.videoListBeans;
        HomeModel.ListBean.VideoListBean videoListBean;
        String videoId = "";
        if (list==null || (videoListBean = list.get(0)) == null || (videoId = videoListBean.getVideoId()) == null) {
            videoId = "";
        }
        _this.loadFeatured(videoId, true);
    }
}
