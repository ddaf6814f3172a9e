/*
 * Stateless dialog button listener, shared through INSTANCE, that dismisses whichever dialog was
 * clicked. The button index is ignored, so it fits any button of any dialog.
 */
package app.more.listeners;

import android.content.DialogInterface;


import org.cylebex.cagtv.phone.more.MoreFragment;

/**
 * 关闭弹窗
 */
public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public static final DialogDismissClickListener INSTANCE = new DialogDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
