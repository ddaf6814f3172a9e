/*
 * Routes every touch on the view to VideoPlayerHelperPad.onTouchSwipe. Its boolean result tells
 * Android whether the event was consumed; true keeps the event from the view's own handling.
 */
package app.player.controls;

import android.view.MotionEvent;
import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.VideoPlayerHelperPad;

public final class PadTouchListener implements View.OnTouchListener {
    public final VideoPlayerHelperPad helper;

    public PadTouchListener(VideoPlayerHelperPad videoPlayerHelperPad) {
        this.helper = videoPlayerHelperPad;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoPlayerHelperPad helper = this.helper;
        return helper.onTouchSwipe(motionEvent);
    }
}
