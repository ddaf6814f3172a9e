/*
 * On click, asks the activity's next-play helper to load details of the current video; the clicked
 * view is ignored.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerActivity;

public final class VideoListPlayClickListener implements View.OnClickListener {
    public final VideoListPlayerActivity activity;

    public VideoListPlayClickListener(VideoListPlayerActivity videoListPlayerActivity) {
        this.activity = videoListPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoListPlayerActivity activity = this.activity;
        activity.getNextPlayHelper().loadCurrentVideoDetail();
    }
}
