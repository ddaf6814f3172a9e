/*
 * Behaves exactly like PhoneTouchListener: every touch goes to handleTouchEvent, whose boolean
 * result tells Android whether the event was consumed and should stop there.
 */
package app.player.controls;

import android.view.MotionEvent;
import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.VideoPlayerHelperPhone;

public final class PhoneTouchListenerAlt implements View.OnTouchListener {
    public final VideoPlayerHelperPhone helper;

    public PhoneTouchListenerAlt(VideoPlayerHelperPhone videoPlayerHelperPhone) {
        this.helper = videoPlayerHelperPhone;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoPlayerHelperPhone helper = this.helper;
        return helper.handleTouchEvent(motionEvent);
    }
}
