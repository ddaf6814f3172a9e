package app.player.controls;

import android.view.View;

import app.dialogs.ScreenTracker;
import app.utils.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerActivity;

public final class VideoListShareClickListener implements View.OnClickListener {
    public final VideoListPlayerActivity activity;
    public final GospelVideo item;

    public VideoListShareClickListener(VideoListPlayerActivity videoListPlayerActivity, GospelVideo gospelVideo) {
        this.activity = videoListPlayerActivity;
        this.item = gospelVideo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoListPlayerActivity activity = this.activity;
        GospelVideo gospelVideo = this.item;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String shareUrl = gospelVideo.getShareUrl();
        Intrinsics.checkNotNullParameter(shareUrl, "link");
        ImageLoader.shareLink(shareUrl);
        ScreenTracker.Companion.logShareVideo("\u64ad\u653e\u9875");
    }
}
