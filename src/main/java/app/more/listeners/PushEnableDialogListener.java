/*
 * Negative-button handler for the turn-off-push confirmation. It keeps push notifications enabled
 * by re-checking the switch and setting FCM open.
 */
package app.more.listeners;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.fcm.FCM;
import org.cylebex.cagtv.phone.more.SettingActivity;

public final class PushEnableDialogListener implements DialogInterface.OnClickListener {

    public final SettingActivity settingActivity;

    public PushEnableDialogListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingActivity settingActivity = this.settingActivity;
        int i = SettingActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        // The switch's listener is removed while it is set back to checked, so setChecked does not
        // re-enter onCheckListener and show the confirmation dialog again; the activity's own
        // listener is put back afterwards.
        int pushSwitchId = R.id.sc_push_notification;
        ((SwitchCompat) settingActivity.findViewById(pushSwitchId)).setOnCheckedChangeListener(null);
        ((SwitchCompat) settingActivity.findViewById(pushSwitchId)).setChecked(true);
        FCM.INSTANCE.setFcmOpen(true);
        ((SwitchCompat) settingActivity.findViewById(pushSwitchId)).setOnCheckedChangeListener(settingActivity.onCheckListener);
    }
}
