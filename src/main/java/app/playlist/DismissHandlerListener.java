/*
 * Schedules a HideKeyboardRunnable for the panel 100 ms after a dialog is dismissed.
 */
package app.playlist;

import android.content.DialogInterface;
import android.os.Handler;

public final class DismissHandlerListener implements DialogInterface.OnDismissListener {
    public final PlaylistPanel panel;

    public DismissHandlerListener(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PlaylistPanel panel = this.panel;
        // A Handler built with no arguments binds to the calling thread's looper.
        new Handler().postDelayed(new HideKeyboardRunnable(panel), 100L);
    }
}
