/*
 * Closes the alert dialog when the bound view is clicked. The owner is kept and null-checked but
 * never otherwise used.
 */
package app.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MessageDialog owner;

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        MessageDialog messageDialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(messageDialog, "this$0");
        // No callback follows, so this is a plain cancel path: the owner's confirm callback is
        // never reached from here.
        dialog.dismiss();
    }

    public DialogDismissClickListener(AlertDialog alertDialog, MessageDialog messageDialog) {
        this.dialog = alertDialog;
        this.owner = messageDialog;
    }
}
