/*
 * Runnable that clears the helper's closing flag; TouchReleaseTask runs it as the end action of
 * its snap-back animation.
 */
package app.player.controls;

import org.cylebex.cagtv.phone.videoplayer.SlidingCloseHelper;

public final class ResetCloseFlagLaterTask implements Runnable {
    public final SlidingCloseHelper helper;

    public ResetCloseFlagLaterTask(SlidingCloseHelper slidingCloseHelper) {
        this.helper = slidingCloseHelper;
    }

    @Override
    public final void run() {
        SlidingCloseHelper helper = this.helper;
        helper.setClosing(false);
    }
}
