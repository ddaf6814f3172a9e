package app.listener;

import android.app.Activity;
import android.content.DialogInterface;

import org.cylebex.cagtv.phone.app.AppUpdater;

public final class UpdateDownloadListener implements DialogInterface.OnClickListener {
    public final AppUpdater updater;
    public final Activity activity;

    public UpdateDownloadListener(AppUpdater updater, Activity activity) {
        this.updater = updater;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        updater.openMarket(activity);
    }
}
