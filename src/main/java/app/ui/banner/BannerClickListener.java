package app.ui.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import app.locale.LocaleHelper;
import app.core.tv.home.BannerPageClickHandler;

import data.mapper.VideoMappers;

import java.util.ArrayList;
import java.util.List;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.arch.model.HomeModel;
import org.cylebex.arch.model.VideoBean;
import org.cylebex.arch.views.mzbanner.MZBannerView;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.home.HomePageFragment;
import org.cylebex.cagtv.home.VideoDetailActivity;

import app.utils.AppUtils;

import app.utils.ToastUtils;

public final class BannerClickListener implements View.OnClickListener {
    public final MZBannerView.MZPagerAdapter pagerAdapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MZBannerView.c pageListener = pagerAdapter.g;
        if (pageListener != null) {
            // the only page listener is the home page's banner handler
            BannerPageClickHandler handler = (BannerPageClickHandler) pageListener;
            HomePageFragment fragment = handler.fragment;
            HomePageFragment.PageAdapter.BannerViewHolder holder = handler.holder;
            List<HomeModel.ListBean.BannerBean> banners = fragment.banners;
            HomeModel.ListBean.BannerBean bean;
            if (banners == null) {
                bean = null;
            } else {
                bean = banners.get(position);
            }
            holder.bannerView.m();
            if ((bean == null ? null : bean.getVideo()) != null) {
                ArrayList<GospelVideo> list = new ArrayList<>();
                for (HomeModel.ListBean.BannerBean item : fragment.banners) {
                    if (item.getVideo() != null) {
                        VideoBean videoBean = item.getVideo();
                        list.add(VideoMappers.toGospelVideoDefault(videoBean, false, 2));
                    }
                }
                VideoMappers.preparePlaylist(list);
                GospelVideo video = list.get(position);
                if (NetworkUtils.isConnected()) {
                    Context context = fragment.G();
                    if (context != null) {
                        VideoDetailActivity.Companion.startDefault(VideoDetailActivity.Companion, context, video, 0, null, list, false, 44);
                    }
                } else {
                    ToastUtils.show(AppUtils.getString(2131820874));
                }
                if (String.valueOf(bean.getVideoId()).length() > 0) {
                    String videoId = String.valueOf(bean.getVideoId());
                    Bundle bundle = new Bundle();
                    bundle.putString("\u8bed\u8a00", LocaleHelper.INSTANCE.getLanguage());
                    bundle.putString("\u89c6\u9891Id", videoId);
                    App.getInstance().getAnalytics().logEvent("\u9996\u9875Banner\u70b9\u51fb", bundle);
                }
            }
        }
    }

    public BannerClickListener(MZBannerView.MZPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }
}
