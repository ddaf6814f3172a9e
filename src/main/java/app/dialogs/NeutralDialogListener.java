/*
 * Wraps a Kotlin two-argument function as a dialog button listener, forwarding the dialog and the
 * clicked button index and ignoring whatever the function returns.
 */
package app.dialogs;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class NeutralDialogListener implements DialogInterface.OnClickListener {
    public final Function2 callback;

    public NeutralDialogListener(Function2 function2) {
        this.callback = function2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.invoke(dialogInterface, which);
    }
}
