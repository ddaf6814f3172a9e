package app.more.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.AboutAppActivity;
import org.cylebex.cagtv.phone.more.HtmlActivity;

/**
 * 开放原始码点击监听器
 */
public final class AboutAppLicenseClickListener implements View.OnClickListener {
    public final AboutAppActivity activity;

    public AboutAppLicenseClickListener(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutAppActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter("", "url");
        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra("url", "");
        intent.putExtra("license", true);
        activity.startActivity(intent);

        ScreenTracker.Companion events = ScreenTracker.Companion;
        Bundle param = new Bundle();
        param.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多开放原始码授权", param);
    }
}
