/*
 * Click handler for one home-screen banner page. It finds the banner at its stored position and
 * pauses the banner view. From every banner that carries a video it builds a playlist, then opens
 * the video detail screen at the clicked item if the network is connected, or shows a toast if
 * not. After that it logs an analytics event with the current language and the banner's video id.
 */
package app.ui.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import app.locale.LocaleHelper;
import app.home.ui.BannerPageListener;

import app.utils.VideoUtilsKt;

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
    public final MZBannerView.BannerCallback pagerAdapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MZBannerView.BannerCallback pageListener = pagerAdapter;
        if (pageListener != null) {
            // the only page listener is the home page's banner handler
            BannerPageListener handler = (BannerPageListener) pageListener;
            HomePageFragment fragment = handler.fragment;
            HomePageFragment.PageAdapter.BannerViewHolder holder = handler.bannerViewHolder;
            List<HomeModel.ListBean.BannerBean> banners = fragment.getBannerBeans();
            HomeModel.ListBean.BannerBean bean;
            // Without banner data, bean stays null and the click only pauses the banner.
            if (banners == null) {
                bean = null;
            } else {
                bean = banners.get(position);
            }
            holder.getBannerView().pause();
            if ((bean == null ? null : bean.getVideo()) != null) {
                ArrayList<GospelVideo> list = new ArrayList<>();
                // index is the clicked banner's place among banners that have videos, not its raw
                // position. For example, with banners [no video, A, B], clicking B gives position
                // 2 but index 1.
                int index = 0;
                for (HomeModel.ListBean.BannerBean item : banners) {
                    if (item.getVideo() != null) {
                        // Compared by reference, so the clicked item is matched by identity, not
                        // by equal content.
                        if (item == bean) {
                            index = list.size();
                        }
                        VideoBean videoBean = item.getVideo();
                        list.add(VideoUtilsKt.toGospelVideo(videoBean, true));
                    }
                }
                // The whole list is prepared before the clicked entry is taken, so the detail
                // screen receives the prepared playlist.
                VideoUtilsKt.prepareVideos(list);
                GospelVideo video = list.get(index);
                if (NetworkUtils.isConnected()) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        VideoDetailActivity.Companion.start2(context, video, 0, "", list, false);
                    }
                } else {
                    // When offline, a string resource is shown as a toast instead of navigating;
                    // the analytics event below is still logged.
                    ToastUtils.show(AppUtils.getString(2131820874));
                }
                if (String.valueOf(bean.getVideoId()).length() > 0) {
                    String videoId = String.valueOf(bean.getVideoId());
                    Bundle bundle = new Bundle();
                    // The bundle keys and the event name are fixed literals. The event carries the
                    // language and the video id as text.
                    bundle.putString("\u8bed\u8a00", LocaleHelper.INSTANCE.getLanguage());
                    bundle.putString("\u89c6\u9891Id", videoId);
                    App.getInstance().getAnalytics().logEvent("\u9996\u9875Banner\u70b9\u51fb", bundle);
                }
            }
        }
    }

    public BannerClickListener(MZBannerView.BannerCallback pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }
}
