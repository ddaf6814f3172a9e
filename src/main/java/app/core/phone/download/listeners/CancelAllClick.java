package app.core.phone.download.listeners;

import android.view.View;

import java.util.ArrayList;

import org.cylebex.arch.model.DownloadJob;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity;

public final class CancelAllClick implements View.OnClickListener {
    public final DownloadingActivity activity;

    public CancelAllClick(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DownloadManager.getInstance().handleJobs(new ArrayList<DownloadJob>(activity.getAdapter().getCurrentList()));
        activity.finish();
    }
}
