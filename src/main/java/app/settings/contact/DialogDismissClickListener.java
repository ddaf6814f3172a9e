/*
 * Closes the given AlertDialog when its view is clicked; the QR code dialog sets it on its root so
 * a tap closes the dialog on non-TV devices.
 */
package app.settings.contact;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        alertDialog.dismiss();
    }
}
