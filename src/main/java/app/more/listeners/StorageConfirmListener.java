/*
 * Handles confirmation of the storage notice dialog. It turns the stored notice flag off so the
 * notice is disabled, dismisses the activity's dialog if one exists and clears the activity's
 * dialog-showing flag.
 */
package app.more.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import app.download.listeners.StoragePrefs;
import kotlin.reflect.KProperty;
import org.cylebex.cagtv.phone.more.StorageActivity;

public final class StorageConfirmListener implements DialogInterface.OnClickListener {
    public final StorageActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StorageActivity activity = this.activity;
        StoragePrefs storagePrefs = StoragePrefs.INSTANCE;
        storagePrefs.getClass();
        // Only this confirm path changes the stored flag; the cancel and dismiss listeners leave
        // it as it is.
        storagePrefs.setStorageNotice(false);
        AppCompatDialog storageDialog = activity.getAlertDialog();
        if (storageDialog != null) {
            storageDialog.dismiss();
        }
        // The flag is cleared even when no dialog was found, so the activity never stays marked as
        // showing one.
        activity.setDialogShowing(false);
    }

    public StorageConfirmListener(StorageActivity activity) {
        this.activity = activity;
    }
}
