/*
 * Forwards each touch event on the attached view to VideoPlayerHelperPad.onTouchSwipe.
 */
package app.player.controls;

import android.view.MotionEvent;
import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.VideoPlayerHelperPad;

public final class VideoPlayerPadTouchListener implements View.OnTouchListener {
    public final VideoPlayerHelperPad helper;
    public VideoPlayerPadTouchListener(VideoPlayerHelperPad helper) {
        this.helper = helper;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoPlayerHelperPad padHelper = helper;
        // The helper's boolean is returned unchanged, so it decides whether the view consumes this
        // event and the rest of the gesture.
        return padHelper.onTouchSwipe(motionEvent);
    }

}
