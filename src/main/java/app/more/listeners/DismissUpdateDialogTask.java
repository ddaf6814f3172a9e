package app.more.listeners;

import androidx.appcompat.app.AppCompatDialog;

import o.j.b.g_2;

import org.cylebex.cagtv.phone.app.AppUpdater;
import org.cylebex.cagtv.phone.more.AboutAppActivity;

public final class DismissUpdateDialogTask implements Runnable {
    public final AboutAppActivity activity;

    public DismissUpdateDialogTask(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AboutAppActivity activity = this.activity;
        g_2.e(activity, "this$0");
        AppCompatDialog appCompatDialog = activity.updateDialog;
        if (appCompatDialog != null) appCompatDialog.dismiss();
        AppUpdater.getInstance().showUpgradeNoticeDialog();
    }
}
