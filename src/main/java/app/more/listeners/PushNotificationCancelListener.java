/*
 * Handles cancelling the push-notification dialog by setting both the settings switch and the FCM
 * open flag back to the pushOn value given at construction. The activity's onCheckListener is
 * attached again after the reset, so later taps on the switch reach it.
 */
package app.more.listeners;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.fcm.FCM;
import org.cylebex.cagtv.phone.more.SettingActivity;

public final class PushNotificationCancelListener implements DialogInterface.OnCancelListener {
    public final SettingActivity activity;
    public final boolean pushOn;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int switchId = R.id.sc_push_notification;
        // Detach the listener so that switching back on does not reopen the dialog
        ((SwitchCompat) activity.findViewById(switchId)).setOnCheckedChangeListener(null);
        ((SwitchCompat) activity.findViewById(switchId)).setChecked(pushOn);
        // The FCM flag gets the same value as the switch, so the stored state matches what the
        // screen shows.
        FCM.INSTANCE.setFcmOpen(pushOn);
        CompoundButton button = (SwitchCompat) activity.findViewById(switchId);
        CompoundButton.OnCheckedChangeListener listener = activity.onCheckListener;
        // Throws if onCheckListener was never set; the switch is then left with no change listener
        // at all.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onCheckListener");
        }
        button.setOnCheckedChangeListener(listener);
    }

    public PushNotificationCancelListener(SettingActivity activity, boolean pushOn) {
        this.activity = activity;
        this.pushOn = pushOn;
    }
}
