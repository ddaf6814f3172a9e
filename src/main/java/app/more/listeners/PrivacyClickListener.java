/*
 * On click, opens PrivacyFragment as a dialog over the settings activity through its support
 * FragmentManager, then logs a privacy analytics event tagged with the current API language.
 */
package app.more.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.PrivacyFragment;
import org.cylebex.cagtv.phone.more.SettingActivity;

public final class PrivacyClickListener implements View.OnClickListener {

    public final SettingActivity settingActivity;

    public PrivacyClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity it = settingActivity;
        int i = SettingActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(it, "this$0");
        // A fresh PrivacyFragment is built on each click; the listener keeps no reference to it.
        new PrivacyFragment().showDialog(it.getSupportFragmentManager());
        ScreenTracker.Events companion = ScreenTracker.Companion;
        Bundle bundle = new Bundle();
        // The event is sent after the dialog is requested, on every click.
        bundle.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多隐私", bundle);
    }
}
