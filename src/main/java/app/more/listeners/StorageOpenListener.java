/*
 * Opens the storage screen; it keeps no state, so one shared instance serves every view.
 */
package app.more.listeners;

import android.view.View;

import app.utils.AppUtils;
import org.cylebex.cagtv.phone.more.StorageActivity;

public final class StorageOpenListener implements View.OnClickListener {
    public static final StorageOpenListener instance = new StorageOpenListener();

    @Override
    final public void onClick(View receiver) {
        AppUtils.startActivity(StorageActivity.class);
    }
}
