/*
 * Marks internal storage as the preferred choice when its row is clicked. It checks the matching
 * radio button and logs the selection label to the screen tracker.
 */
package app.more.listeners;

import android.view.View;
import android.widget.RadioButton;

import app.dialogs.ScreenTracker;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.StorageActivity;

public final class InternalStorageSelectListener implements View.OnClickListener {
    public final StorageActivity activity;

    @Override
    final public void onClick(View receiver) {
        StorageActivity activity = this.activity;
        ((RadioButton) activity.findViewById(R.id.rb_internal)).setChecked(true);
        // This logs the internal-storage label, while the SD-card listener logs its own label
        // through the same call.
        ScreenTracker.Companion.logSetPreferredStorage("内部存储");
    }

    public InternalStorageSelectListener(StorageActivity activity) {
        this.activity = activity;
    }
}
