/*
 * Handles the cancel button of the storage dialog. It dismisses the activity's dialog when present
 * and clears the dialog-showing flag, leaving the stored notice setting unchanged.
 */
package app.more.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import org.cylebex.cagtv.phone.more.StorageActivity;

public final class StorageDialogCancelListener implements DialogInterface.OnClickListener {
    public final StorageActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StorageActivity activity = this.activity;
        AppCompatDialog dialog2 = activity.getAlertDialog();
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        activity.setDialogShowing(false);
    }

    public StorageDialogCancelListener(StorageActivity activity) {
        this.activity = activity;
    }
}
