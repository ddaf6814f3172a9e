package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import o.j.b.Intrinsics;

import org.cylebex.arch.dialog.DialogBuilder;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final DialogBuilder builder;

    public DialogShowListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        DialogBuilder dialogBuilder = builder;
        Intrinsics.e(dialogBuilder, "this$0");
        DialogInterface.OnShowListener onShowListener = dialogBuilder.onShowListener;
        if (onShowListener != null) {
            onShowListener.onShow(dialog);
        }
        Dialog dialog2 = dialogBuilder.dialog;
        Intrinsics.c(dialog2);
        Window window = dialog2.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = dialogBuilder.width > 0 ? dialogBuilder.width : dialogBuilder.defaultWidth;
            if (dialogBuilder.height > 0) {
                layoutParams.height = dialogBuilder.height;
            }
            Dialog dialog3 = dialogBuilder.dialog;
            Intrinsics.c(dialog3);
            Window window2 = dialog3.getWindow();
            Intrinsics.c(window2);
            window2.setAttributes(layoutParams);
            // -1, -2 and -3 are the positive, negative and neutral buttons
            AlertDialog dialogx = dialogBuilder.dialog;
            Intrinsics.c(dialogx);
            dialogBuilder.setupButton(dialogx.d(-1), dialogBuilder.positiveButtonInfo);
            AlertDialog dialogx2 = dialogBuilder.dialog;
            Intrinsics.c(dialogx2);
            dialogBuilder.setupButton(dialogx2.d(-2), dialogBuilder.negativeButtonInfo);
            AlertDialog dialogx3 = dialogBuilder.dialog;
            Intrinsics.c(dialogx3);
            dialogBuilder.setupButton(dialogx3.d(-3), dialogBuilder.neutralButtonInfo);
            AppCompatDialog dialogx4 = dialogBuilder.dialog;
            Intrinsics.c(dialogx4);
            TextView textView = dialogx4.findViewById(android.R.id.message);
            int messageColor = dialogBuilder.messageTextColor;
            if (messageColor != 0 && textView != null) {
                textView.setTextColor(messageColor);
            }
        }
    }
}
