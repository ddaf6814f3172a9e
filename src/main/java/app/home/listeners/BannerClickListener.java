package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.dialogs.ScreenTracker;
import app.locale.LocaleHelper;
import app.utils.TextBuilder;
import org.cylebex.arch.model.GospelVideo;
import org.cylebex.arch.model.HomeModel;
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;

public final class BannerClickListener implements View.OnClickListener {

    public final HomeModel.ListBean.BannerBean banner;

    public BannerClickListener(HomeModel.ListBean.BannerBean banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View it) {
        HomeModel.ListBean.BannerBean banner = this.banner;
        AbsVideoPlayerHelper.Companion companion = AbsVideoPlayerHelper.Companion;
        Objects.requireNonNull(banner);
        String bannerVideoId = banner.getVideoId();
        Objects.requireNonNull(bannerVideoId);
        LocaleHelper localeHelper = LocaleHelper.INSTANCE;
        // mask 62: every argument after the video takes its default
        companion.start(new GospelVideo(bannerVideoId, "", "", "", "", "", "", "", "", 0, localeHelper.getApiLanguage2(), "", null, null, 0, ""), null, "", "", false, true);
        ScreenTracker.Companion logEvent1 = ScreenTracker.Companion;
        String videoId = banner.getVideoId();
        Objects.requireNonNull(videoId);
        Bundle bundle = new Bundle();
        TextBuilder.fillBundle(localeHelper, bundle, "语言", "视频Id", videoId).logEvent("首页Banner点击", bundle);
    }
}
