/*
 * Starts a download of the list player activity's current video through the shared DownloadManager
 * instance when clicked.
 */
package app.player.controls;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager;
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerActivity;

public final class DownloadClickListener implements View.OnClickListener {
    public final VideoListPlayerActivity activity;

    public DownloadClickListener(VideoListPlayerActivity videoListPlayerActivity) {
        this.activity = videoListPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseVideoPlayerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The video is read from the activity at click time, so whatever is current then is
        // downloaded, not a video captured when the listener was made.
        DownloadManager.getInstance().download(activity.getCurrentVideo());
    }
}
