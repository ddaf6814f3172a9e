/*
 * For rows in the video-list player, shares the share URL of the video bound at construction and
 * logs a share event.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.arch.model.GospelVideo;

import app.dialogs.ScreenTracker;
import app.utils.ImageLoader;

public final class VideoListShareClickListener2 implements View.OnClickListener {
    public final org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment fragment;
    public final GospelVideo video;
    public VideoListShareClickListener2(org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment fragment, GospelVideo video) {
        this.fragment = fragment;
        this.video = video;
    }
    @Override
    public final void onClick(View view) {
        GospelVideo item = video;
        // Uses the captured row video rather than the fragment's current video, so the shared link
        // belongs to the tapped row.
        String shareUrl = item.getShareUrl();
        ImageLoader.shareLink(shareUrl);
        // Same fixed screen label as the single-video share listener.
        ScreenTracker.Companion.logShareVideo("\u64ad\u653e\u9875");
    }

}
