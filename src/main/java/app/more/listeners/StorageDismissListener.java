/*
 * Clears the storage activity's dialog-showing flag whenever the dialog is dismissed, including
 * dismissals that come from neither button.
 */
package app.more.listeners;

import android.content.DialogInterface;

import org.cylebex.cagtv.phone.more.StorageActivity;

public final class StorageDismissListener implements DialogInterface.OnDismissListener {
    public final StorageActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        StorageActivity activity = this.activity;

        activity.setDialogShowing(false);
    }

    public StorageDismissListener(StorageActivity activity) {
        this.activity = activity;
    }
}
