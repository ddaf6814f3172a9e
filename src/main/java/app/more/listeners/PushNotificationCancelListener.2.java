package app.more.listeners;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.fcm.FCM;
import org.cylebex.cagtv.phone.more.SettingActivity;

public final class PushNotificationCancelListener implements DialogInterface.OnCancelListener {

    public final SettingActivity activity;

    public PushNotificationCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SettingActivity settingActivity = activity;
        int i = SettingActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        int pushSwitchId = R.id.sc_push_notification;
        ((SwitchCompat) settingActivity.findViewById(pushSwitchId)).setOnCheckedChangeListener(null);
        ((SwitchCompat) settingActivity.findViewById(pushSwitchId)).setChecked(false);
        FCM.INSTANCE.setFcmOpen(false);
        ((SwitchCompat) settingActivity.findViewById(pushSwitchId)).setOnCheckedChangeListener(settingActivity.onCheckListener);
    }
}
