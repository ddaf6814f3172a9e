package app.core.phone.download.listeners;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cylebex.arch.model.DownloadJob;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity;

public final class DeleteClick implements View.OnClickListener {
    public final DownloadingActivity activity;

    public DeleteClick(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DownloadingActivity.DownloadingAdapter adapter = activity.getAdapter();
        List<DownloadJob> jobs = new ArrayList<>();
        for (DownloadJob job : adapter.getSelectedItems()) {
            if (job != null) jobs.add(job);
        }
        if (jobs.isEmpty()) return;
        DownloadManager.getInstance().handleJobs(jobs);
        adapter.removeSelected();
        if (!activity.isFinishing()) {
            activity.toggleSelectMode(false);
        }
    }
}
