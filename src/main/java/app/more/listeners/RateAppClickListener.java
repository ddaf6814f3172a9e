package app.more.listeners;

import android.os.Bundle;
import android.view.View;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;

import app.utils.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.AboutAppActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final AboutAppActivity activity;

    public RateAppClickListener(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutAppActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageLoader.openMarket(activity);

        ScreenTracker.Companion events = ScreenTracker.Companion;
        Bundle param = new Bundle();
        param.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多给我们评分", param);
    }
}
