/*
 * Click listener that finishes the stored VideoListPlayerActivity, calling finish through the
 * BaseVideoPlayerActivity type; the clicked view is ignored.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerActivity;

public final class VideoListBackClickListener implements View.OnClickListener {
    public final VideoListPlayerActivity activity;

    public VideoListBackClickListener(VideoListPlayerActivity videoListPlayerActivity) {
        this.activity = videoListPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseVideoPlayerActivity activity = this.activity;
        activity.finish();
    }
}
