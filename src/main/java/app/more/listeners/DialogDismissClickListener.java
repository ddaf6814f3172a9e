package app.more.listeners;

import android.content.DialogInterface;

import o.m.i_2;

import org.cylebex.cagtv.phone.more.MoreFragment;

/**
 * 关闭弹窗
 */
public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public static final DialogDismissClickListener INSTANCE = new DialogDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        i_2<Object>[] properties = MoreFragment.properties;
        dialog.dismiss();
    }
}
