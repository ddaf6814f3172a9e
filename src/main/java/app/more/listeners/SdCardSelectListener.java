/*
 * Marks the SD card as the preferred storage when its row is clicked. It checks the SD-card radio
 * button and logs that choice to the screen tracker.
 */
package app.more.listeners;

import android.view.View;
import android.widget.RadioButton;

import app.dialogs.ScreenTracker;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.StorageActivity;

public final class SdCardSelectListener implements View.OnClickListener {
    public final StorageActivity activity;

    @Override
    final public void onClick(View receiver) {
        StorageActivity activity = this.activity;
        ((RadioButton)activity.findViewById(R.id.rb_sdCard)).setChecked(true);
        ScreenTracker.Companion.logSetPreferredStorage("外部SD卡");
    }

    public SdCardSelectListener(StorageActivity activity) {
        this.activity = activity;
    }
}
