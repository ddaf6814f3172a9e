/*
 * Starts a download of the single-video player's current video, through the shared DownloadManager
 * instance, when the download control is tapped.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager;
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment;

public final class SingleDownloadClickListener2 implements View.OnClickListener {
    public final org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment fragment;
    public SingleDownloadClickListener2(org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        // Only base-class behaviour is needed, so the fragment is used as a
        // BaseVideoPlayerFragment; VideoListDownloadClickListener makes the same call.
        BaseVideoPlayerFragment videoFragment = fragment;
        DownloadManager.getInstance().download(videoFragment.getCurrentVideo());
    }

}
