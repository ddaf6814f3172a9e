package app.core.phone.download.listeners;

import android.view.View;

import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity;

public final class EditClick implements View.OnClickListener {
    public final DownloadingActivity activity;

    public EditClick(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.toggleSelectMode(true);
    }
}
