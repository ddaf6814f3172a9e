package app.more.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;

import app.utils.CommonExt;
import app.utils.ImageLoader;
import app.utils.ActivityHolder;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.model.RecommendApp;
import org.cylebex.cagtv.phone.app.PhoneApp;

/**
 * 推荐App点击监听器
 */
public final class RecommendAppClickListener implements View.OnClickListener {
    public final RecommendApp app;

    public RecommendAppClickListener(RecommendApp app) {
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        RecommendApp app = this.app;
        Intrinsics.checkNotNullParameter(app, "$item");
        ScreenTracker.Companion events = ScreenTracker.Companion;
        String str = app.getName();
        Intrinsics.checkNotNullParameter(str, "appName");
        Bundle param = new Bundle();
        param.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        param.putString("名称", str);
        PhoneApp.getInstance().getAnalytics().logEvent("更多推荐应用", param);

        String appLink = CommonExt.getAppLink(app.getAppId());
        if (TextUtils.isEmpty(appLink)) {
            ImageLoader.openUrl(app.getUrl());
            return;
        }

        String id = app.getAppId();
        CommonExt.launchApp(ActivityHolder.getTopActivity(), null, id, appLink, null);
    }
}
