/*
 * Runnable that clears the SlidingCloseHelper closing flag and then finishes its activity. The
 * flag is reset first, so it is cleared even when the helper has no activity.
 */
package app.player.controls;

import android.app.Activity;

import org.cylebex.cagtv.phone.videoplayer.SlidingCloseHelper;

public final class CloseActivityTask implements Runnable {
    public final SlidingCloseHelper helper;

    public CloseActivityTask(SlidingCloseHelper slidingCloseHelper) {
        this.helper = slidingCloseHelper;
    }

    @Override
    public final void run() {
        SlidingCloseHelper helper = this.helper;
        helper.setClosing(false);
        Activity activity = helper.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
