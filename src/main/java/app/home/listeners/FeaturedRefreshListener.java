package app.home.listeners;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import kotlin.reflect.KProperty;
import org.cylebex.arch.model.HomeModel;
import org.cylebex.cagtv.phone.home.FeaturedFragment;

public final class FeaturedRefreshListener implements OnLoadMoreListener {
    public final FeaturedFragment fragment;

    public FeaturedRefreshListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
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
