/*
 * Opens the settings screen; it keeps no state, so one shared instance serves every view.
 */
package app.more.listeners;

import android.view.View;

import app.utils.AppUtils;
import org.cylebex.cagtv.phone.more.SettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public static final SettingsClickListener instance = new SettingsClickListener();

    @Override
    final public void onClick(View receiver) {
        AppUtils.startActivity(SettingActivity.class);
    }
}
