/*
 * Show callback bound to one DialogBuilder that finishes the dialog once it is on screen. It
 * forwards the event to the builder's onShowListener first. It then sizes the window from the
 * builder's width and height and styles the three buttons and the message text. All sizing and
 * styling runs only when the dialog has a window, and it expects builder.dialog to be non-null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.dialog.DialogBuilder;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final DialogBuilder builder;

    public DialogShowListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        DialogBuilder dialogBuilder = builder;
        Intrinsics.checkNotNullParameter(dialogBuilder, "this$0");
        DialogInterface.OnShowListener onShowListener = dialogBuilder.onShowListener;
        if (onShowListener != null) {
            onShowListener.onShow(dialog);
        }
        Dialog dialog2 = dialogBuilder.dialog;
        Intrinsics.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A non-positive width falls back to defaultWidth: width 0 with defaultWidth 900 gives
            // 900, while width 600 gives 600.
            layoutParams.width = dialogBuilder.width > 0 ? dialogBuilder.width : dialogBuilder.defaultWidth;
            // Height has no fallback, so a non-positive height leaves the window's current height
            // unchanged.
            if (dialogBuilder.height > 0) {
                layoutParams.height = dialogBuilder.height;
            }
            Dialog dialog3 = dialogBuilder.dialog;
            Intrinsics.checkNotNull(dialog3);
            Window window2 = dialog3.getWindow();
            Intrinsics.checkNotNull(window2);
            // The attributes are written back through setAttributes so the new width and height
            // take effect.
            window2.setAttributes(layoutParams);
            // -1, -2 and -3 are the positive, negative and neutral buttons
            AlertDialog dialogx = dialogBuilder.dialog;
            Intrinsics.checkNotNull(dialogx);
            dialogBuilder.setupButton(dialogx.getButton(-1), dialogBuilder.positiveButtonInfo, dialogBuilder.positiveColor);
            AlertDialog dialogx2 = dialogBuilder.dialog;
            Intrinsics.checkNotNull(dialogx2);
            dialogBuilder.setupButton(dialogx2.getButton(-2), dialogBuilder.negativeButtonInfo, dialogBuilder.negativeColor);
            AlertDialog dialogx3 = dialogBuilder.dialog;
            Intrinsics.checkNotNull(dialogx3);
            dialogBuilder.setupButton(dialogx3.getButton(-3), dialogBuilder.neutralButtonInfo, dialogBuilder.neutralColor);
            AppCompatDialog dialogx4 = dialogBuilder.dialog;
            Intrinsics.checkNotNull(dialogx4);
            TextView textView = dialogx4.findViewById(android.R.id.message);
            int messageColor = dialogBuilder.messageTextColor;
            // A messageTextColor of 0 is treated as unset, and the message view may be absent;
            // either case skips recolouring.
            if (messageColor != 0 && textView != null) {
                textView.setTextColor(messageColor);
            }
        }
    }
}
