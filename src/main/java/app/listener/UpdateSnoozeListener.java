package app.listener;

import android.content.DialogInterface;

import java.util.Calendar;

import org.cylebex.cagtv.phone.app.AppUpdater;

public final class UpdateSnoozeListener implements DialogInterface.OnClickListener {
    public final AppUpdater updater;

    public UpdateSnoozeListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdatePreferences.INSTANCE.setNoticeDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }
}
