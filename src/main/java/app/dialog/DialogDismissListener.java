/*
 * Dismiss callback bound to one DialogBuilder. It first decrements DialogBuilder.showingCount, a
 * static counter shared by every builder, and then hands the same dialog to the builder's own
 * onDismissListener when one is set. The count therefore drops even when no listener is set.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.dialog.DialogBuilder;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final DialogBuilder builder;

    public DialogDismissListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogBuilder dialogBuilder = builder;
        Intrinsics.checkNotNullParameter(dialogBuilder, "this$0");
        DialogBuilder.showingCount--;
        DialogInterface.OnDismissListener onDismissListener = dialogBuilder.onDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
