/*
 * Finishes the stored VideoListPlayerActivity on click, exactly like VideoListBackClickListener;
 * the clicked view plays no part in the result.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerActivity;

public final class VideoListCloseClickListener implements View.OnClickListener {
    public final VideoListPlayerActivity activity;

    public VideoListCloseClickListener(VideoListPlayerActivity videoListPlayerActivity) {
        this.activity = videoListPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseVideoPlayerActivity activity = this.activity;
        activity.finish();
    }
}
