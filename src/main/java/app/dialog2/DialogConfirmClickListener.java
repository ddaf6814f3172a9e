/*
 * Closes the alert dialog and then runs the owning MessageDialog's confirm callback, if one is
 * set. It is used as a button click handler and keeps both objects for the life of the listener.
 */
package app.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MessageDialog owner;

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        MessageDialog owner = this.owner;
        // Both checks throw if either field is null, so the listener must be built with a live
        // dialog and owner.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The dialog is dismissed before the callback runs, so the callback always sees it closed.
        // If getOnConfirm returns null, the click only closes the dialog.
        dialog.dismiss();
        Function0<Unit> onConfirm = owner.getOnConfirm();
        if (onConfirm != null) {
            onConfirm.invoke();
        }
    }

    public DialogConfirmClickListener(AlertDialog alertDialog, MessageDialog messageDialog) {
        this.dialog = alertDialog;
        this.owner = messageDialog;
    }
}
