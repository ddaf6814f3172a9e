/*
 * Runnable that dismisses the stored AlertDialog when run, so dismissal can be queued as a task; a
 * null dialog makes it do nothing.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DismissDialogTask implements Runnable {
    public final AlertDialog dialog;

    public DismissDialogTask(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        AppCompatDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
