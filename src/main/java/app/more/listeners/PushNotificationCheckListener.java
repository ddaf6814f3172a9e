/*
 * Reacts to the push-notification switch in SettingActivity. Turning it off only shows a warning
 * dialog: OK goes to PushOffDialogListener, cancel restores the switch through
 * PushEnableDialogListener, and dismissal goes to PushNotificationCancelListener. Turning it on
 * sets FCM open and, except on isFireTable devices, checks Play Services and asks for notification
 * permission. Each change logs an analytics event.
 */
package app.more.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.locale.LocaleHelper;
import app.dialogs.ScreenTracker;
import app.fcm.FcmUtil;

import app.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.app.ArchApp;
import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.arch.utils.AndroidAdaptUtilReqPermissionDialogClosure;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.fcm.FCM;
import org.cylebex.cagtv.phone.more.SettingActivity;
import org.cylebex.cagtv.phone.more.SettingActivityInitViewClosure5x4;
import org.cylebex.cagtv.phone.more.SettingActivityInitViewClosure5x5;

import app.utils.ActivityHolder;
import app.utils.PermissionUtils;

public final class PushNotificationCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity settingActivity;

    public PushNotificationCheckListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity settingActivity = this.settingActivity;
        int i = SettingActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        // An unchecked switch means the user is turning push off, which has to be confirmed first.
        if (!((SwitchCompat) settingActivity.findViewById(R.id.sc_push_notification)).isChecked()) {
            DialogBuilder dialogBuilder = new DialogBuilder(settingActivity);
            dialogBuilder.positiveColor = dialogBuilder.negativeColor = dialogBuilder.neutralColor = AppUtils.getColorCompat(R.color.p_warning, settingActivity);
            dialogBuilder.setTitle(AppUtils.getString(R.string.fcm_ensure_unsubscribe));
            dialogBuilder.setMessage(AppUtils.getString(R.string.fcm_unsubscribe_help));
            dialogBuilder.setPositiveButton(R.string.app_ok, PushOffDialogListener.INSTANCE);
            dialogBuilder.setNegativeButton(R.string.app_cancel, new PushEnableDialogListener(settingActivity));
            // Dismissing without choosing a button goes to PushNotificationCancelListener, built
            // with true.
            dialogBuilder.setOnCancelListener(new PushNotificationCancelListener(settingActivity, true));
            dialogBuilder.show();
        } else {
            // FCM is opened as soon as the switch turns on, before any Play Services or permission
            // check, so a later failed check does not undo it here.
            FCM.INSTANCE.setFcmOpen(true);
            ArchApp.Companion companion = ArchApp.companion;
            if (!ArchApp.Companion.isFireTable()) {
                FcmUtil fcmUtil = FcmUtil.INSTANCE;
                // onCancelListener is a late-initialised field on the activity; reading it before
                // it is set throws UninitializedPropertyAccessException.
                DialogInterface.OnCancelListener onCancelListener = settingActivity.onCancelListener;
                if (onCancelListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onCancelListener");
                    throw null;
                }
                // The permission steps run only when showPlayServicesDialog returns true.
                if (fcmUtil.showPlayServicesDialog(settingActivity, onCancelListener)) {
                    // API level 33 and above need the POST_NOTIFICATIONS runtime permission, so
                    // PermissionUtils requests it with a dialog on the top activity that offers
                    // allow, help, settings and later texts. Older releases use
                    // FcmUtil.showNotificationDialog instead.
                    if (Build.VERSION.SDK_INT >= 33) {
                        SettingActivityInitViewClosure5x4 permissionAction = SettingActivityInitViewClosure5x4.INSTANCE;
                        SettingActivityInitViewClosure5x5 cancelAction = new SettingActivityInitViewClosure5x5(settingActivity);
                        int allowText = R.string.fcm_allow;
                        int helpText = R.string.fcm_help_info_settings;
                        int settingsText = R.string.fcm_to_settings;
                        int laterText = R.string.fcm_later;
                        Activity topActivity = ActivityHolder.getTopActivity();
                        // The same permissionAction object is given to requestPermissions and to
                        // the dialog closure, while cancelAction is bound to this activity.
                        PermissionUtils.INSTANCE.requestPermissions(permissionAction,
                                new AndroidAdaptUtilReqPermissionDialogClosure(topActivity, allowText, helpText,
                                        settingsText, laterText, "android.permission.POST_NOTIFICATIONS",
                                        permissionAction, cancelAction),
                                "android.permission.POST_NOTIFICATIONS");
                    } else {
                        DialogInterface.OnCancelListener onCancelListener2 = settingActivity.onCancelListener;
                        if (onCancelListener2 != null) {
                            fcmUtil.showNotificationDialog(settingActivity, onCancelListener2, true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("onCancelListener");
                            throw null;
                        }
                    }
                }
            }
        }
        // Logged for both directions, after any dialog is shown but before the user answers it.
        ScreenTracker.Events companion2 = ScreenTracker.Companion;
        Bundle bundle = new Bundle();
        bundle.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多推送通知", bundle);
    }
}
