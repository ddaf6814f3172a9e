/*
 * Turns push notifications off when the dialog button this listener is attached to is tapped.
 */
package app.more.listeners;

import android.content.DialogInterface;

import com.google.firebase.messaging.FirebaseMessaging;

import org.cylebex.arch.app.ArchApp;
import org.cylebex.cagtv.phone.fcm.FCM;

public final class PushOffDialogListener implements DialogInterface.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final PushOffDialogListener INSTANCE = new PushOffDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!ArchApp.Companion.isFirebaseUnavailable()) {
            // The two topic unsubscriptions run only when Firebase is available.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("latestVideo");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("notification");
        }
        // The FCM open flag is cleared even when Firebase is unavailable.
        FCM.INSTANCE.setFcmOpen(false);
    }
}
