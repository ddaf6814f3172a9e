/*
 * Dialog button listener that passes its stored activity to ImageLoader.openAppStore; it does not
 * finish the activity, and it ignores the dialog and the button index.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import app.utils.ImageLoader;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        ImageLoader.openAppStore(activity);
    }
}
