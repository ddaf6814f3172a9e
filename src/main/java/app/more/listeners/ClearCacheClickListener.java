/*
 * On click, asks the user in a warning-coloured dialog to confirm clearing the cache, then logs an
 * analytics event. The clearing itself is left to ClearHistoryListener on the positive button,
 * while the negative button gets no listener.
 */
package app.more.listeners;

import android.os.Bundle;
import android.view.View;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;

import app.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.SettingActivity;

public final class ClearCacheClickListener implements View.OnClickListener {

    public final SettingActivity settingActivity;

    public ClearCacheClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.settingActivity;
        int i = SettingActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        DialogBuilder dialogBuilder = new DialogBuilder(settingActivity);
        // All three button colours share the warning colour, so the confirm and cancel buttons
        // look alike.
        dialogBuilder.positiveColor = dialogBuilder.negativeColor = dialogBuilder.neutralColor = AppUtils.getColorCompat(R.color.p_warning, settingActivity);
        dialogBuilder.setTitle(AppUtils.getString(R.string.more_sure_clear_cache));
        dialogBuilder.setPositiveButton(AppUtils.getString(R.string.setting_ensure_clear), new ClearHistoryListener(settingActivity));
        dialogBuilder.setNegativeButton(AppUtils.getString(R.string.app_cancel), null);
        dialogBuilder.show();
        ScreenTracker.Events companion = ScreenTracker.Companion;
        // The event is logged on every click, whether or not the user later confirms, and carries
        // the current API language.
        Bundle bundle = new Bundle();
        bundle.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多清理缓存", bundle);
    }
}
