/*
 * Runnable that hides the about screen's cached update progress dialog and then asks the
 * AppUpdater singleton to show its upgrade notice dialog.
 */
package app.more.listeners;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppCompatDialog appCompatDialog = activity.getUpdateDialog();
        // The null check covers the case where the progress dialog was never built. Dismissing it
        // first keeps the progress dialog from staying open next to the notice.
        if (appCompatDialog != null) appCompatDialog.dismiss();
        AppUpdater.getInstance().showUpgradeNoticeDialog();
    }
}
