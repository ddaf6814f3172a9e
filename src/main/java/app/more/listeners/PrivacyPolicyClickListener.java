package app.more.listeners;

import android.os.Bundle;
import android.view.View;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;
import app.config.AppConfig;

import app.utils.ImageLoader;

import org.cylebex.cagtv.phone.app.PhoneApp;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public static final PrivacyPolicyClickListener INSTANCE = new PrivacyPolicyClickListener();

    @Override
    public final void onClick(View view) {
        ImageLoader.openUrl(AppConfig.INSTANCE.getPrivacyPolicyUrl());
        ScreenTracker.Companion events = ScreenTracker.Companion;
        Bundle param = new Bundle();
        param.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多隐私权政策", param);
    }
}
