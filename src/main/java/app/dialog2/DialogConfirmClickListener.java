package app.dialog2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import o.Unit;
import o.j.a.Function0;
import o.j.b.Intrinsics;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MessageDialog owner;

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        MessageDialog owner = this.owner;
        Intrinsics.e(dialog, "$dialog");
        Intrinsics.e(owner, "this$0");
        dialog.dismiss();
        Function0<Unit> onConfirm = owner.onConfirm;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
    }

    public DialogConfirmClickListener(AlertDialog alertDialog, MessageDialog messageDialog) {
        this.dialog = alertDialog;
        this.owner = messageDialog;
    }
}
