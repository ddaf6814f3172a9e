package app.core.phone.download.listeners;

import android.view.View;
import android.widget.CheckBox;

import org.cylebex.cagtv.phone.downloadmanaer.DownloadingActivity;

public final class ChooseAllClick implements View.OnClickListener {
    public final DownloadingActivity activity;

    public ChooseAllClick(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.getAdapter().selectAll(((CheckBox) v).isChecked());
    }
}
