/*
 * Runnable that ends a drag on the SlidingCloseHelper content view, either sliding it out or
 * animating it back to rest.
 */
package app.player.controls;

import android.view.MotionEvent;

import app.utils.AppUtils;

import org.cylebex.cagtv.phone.videoplayer.SlidingCloseHelper;

public final class TouchReleaseTask implements Runnable {
    public final MotionEvent event;
    public final SlidingCloseHelper helper;

    public TouchReleaseTask(MotionEvent motionEvent, SlidingCloseHelper slidingCloseHelper) {
        this.event = motionEvent;
        this.helper = slidingCloseHelper;
    }

    @Override
    public final void run() {
        MotionEvent event = this.event;
        SlidingCloseHelper helper = this.helper;
        // On release or cancel: close when dragged past a quarter of the screen, otherwise snap back
        if ((event.getAction() == 1 || event.getAction() == 3) && !helper.getWasFlung()) {
            // wasFlung, set first, stops later runs for the same gesture from acting again;
            // closing stays set until ResetCloseFlagLaterTask clears it after the snap-back.
            helper.setWasFlung(true);
            helper.setClosing(true);
            // With a 2000 px screen the limit is 500: a 600 px offset slides out, while 400 px
            // returns to 0 over 300 ms.
            if (helper.getContentView().getTranslationY() > AppUtils.getScreenHeight() / 4) {
                helper.slideOut();
            } else {
                helper.getContentView().animate().translationY(0.0F).setDuration(300L).setInterpolator(helper.getInterpolator())
                        .withEndAction(new ResetCloseFlagLaterTask(helper))
                        .start();
            }
        }
    }
}
