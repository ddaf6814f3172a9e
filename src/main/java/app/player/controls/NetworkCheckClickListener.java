/*
 * Plays a fixed video in the list player activity only when the device reports a network
 * connection. Otherwise it shows a retry-without-network toast and leaves playback untouched.
 */
package app.player.controls;

import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import app.utils.AppUtils;
import app.utils.ToastUtils;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerActivity;

public final class NetworkCheckClickListener implements View.OnClickListener {
    public final VideoListPlayerActivity activity;
    public final GospelVideo item;

    public NetworkCheckClickListener(VideoListPlayerActivity videoListPlayerActivity, GospelVideo gospelVideo) {
        this.activity = videoListPlayerActivity;
        this.item = gospelVideo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoListPlayerActivity activity = this.activity;
        GospelVideo gospelVideo = this.item;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Connectivity is checked at click time, so a listener built while offline still plays
        // once the connection returns.
        if (NetworkUtils.isConnected()) {
            Intrinsics.checkNotNullExpressionValue(gospelVideo, "item");
            // Returning here keeps the toast from also showing after a successful start.
            activity.playVideo(gospelVideo);
            return;
        }
        // No retry is scheduled; the user must click again.
        ToastUtils.showToast(AppUtils.getString(R.string.search_no_wifi_retry));
    }
}
