/*
 * Download handler for the video-list player: a tap passes the list fragment's current video to
 * the shared DownloadManager.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager;
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment;

public final class VideoListDownloadClickListener implements View.OnClickListener {
    public final org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment fragment;
    public VideoListDownloadClickListener(org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        // getCurrentVideo comes from the base fragment, so this is the playing video, not a
        // particular row, unlike the play and share listeners that carry their own video.
        BaseVideoPlayerFragment videoFragment = fragment;
        DownloadManager.getInstance().download(videoFragment.getCurrentVideo());
    }

}
