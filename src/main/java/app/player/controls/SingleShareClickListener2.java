/*
 * When the share control is tapped, passes the current video's share URL to ImageLoader.shareLink
 * and records a share event.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment;

import app.dialogs.ScreenTracker;
import app.utils.ImageLoader;

public final class SingleShareClickListener2 implements View.OnClickListener {
    public final org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment fragment;
    public SingleShareClickListener2(org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        BaseVideoPlayerFragment videoFragment = fragment;
        // The URL is read at click time, so it matches the video the fragment is showing at that
        // moment.
        String shareUrl = videoFragment.getCurrentVideo().getShareUrl();
        ImageLoader.shareLink(shareUrl);
        // Logged after the share call, with a fixed screen label.
        ScreenTracker.Companion.logShareVideo("\u64ad\u653e\u9875");
    }

}
