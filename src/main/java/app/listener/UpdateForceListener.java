package app.listener;

import android.content.DialogInterface;

import org.cylebex.cagtv.phone.app.AppUpdater;

public final class UpdateForceListener implements DialogInterface.OnClickListener {
    public final AppUpdater updater;

    public UpdateForceListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdatePreferences.INSTANCE.setDoNotNoticeAgain(true);
    }
}
