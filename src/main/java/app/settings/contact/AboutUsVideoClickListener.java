package app.settings.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.ArrayList;

import app.locale.LocaleHelper;
import app.utils.AppUtils;
import app.utils.ToastUtils;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.home.VideoDetailActivity;
import org.cylebex.cagtv.settings.AboutUsFragment;

public final class AboutUsVideoClickListener implements View.OnClickListener {
    public final AboutUsFragment $fragment;

    public AboutUsVideoClickListener(AboutUsFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onClick(View view) {
        AboutUsFragment fragment = this.$fragment;
        if (NetworkUtils.isConnected()) {
            if (fragment.introVideo == null) {
                fragment.introVideo = new GospelVideo();
            }
            ArrayList list = new ArrayList<>();
            VideoDetailActivity.Companion companion = VideoDetailActivity.Companion;
            Context context = fragment.requireContext();
            GospelVideo video = fragment.introVideo;
            companion.start2(context, video, 0, "", list, false);
            Bundle bundle = new Bundle();
            bundle.putString("\u8bed\u8a00", LocaleHelper.INSTANCE.getLanguage());
            App.getInstance().getAnalytics().logEvent("\u5173\u4e8e\u6211\u4eec\u64ad\u653e\u7b80\u4ecb", bundle);
        } else {
            ToastUtils.show(AppUtils.getString(2131820874));
        }
    }
}
