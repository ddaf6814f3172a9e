/*
 * Runnable that sets the status bar color of the helper's activity to 0, which is fully
 * transparent.
 */
package app.player.controls;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import org.cylebex.cagtv.phone.videoplayer.SlidingCloseHelper;

public final class ResetStatusBarTask implements Runnable {
    public final SlidingCloseHelper helper;

    public ResetStatusBarTask(SlidingCloseHelper slidingCloseHelper) {
        this.helper = slidingCloseHelper;
    }

    @Override
    public final void run() {
        SlidingCloseHelper helper = this.helper;
        Activity activity = helper.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            // Does nothing when there is no activity or window, or below API 21, where
            // setStatusBarColor does not exist.
            if (window != null && Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(0);
            }
        }
    }
}
