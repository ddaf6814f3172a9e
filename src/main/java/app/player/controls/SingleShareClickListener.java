package app.player.controls;

import android.view.View;

import app.dialogs.ScreenTracker;
import app.utils.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerActivity;

public final class SingleShareClickListener implements View.OnClickListener {
    public final SingleVideoPlayerActivity activity;

    public SingleShareClickListener(SingleVideoPlayerActivity singleVideoPlayerActivity) {
        this.activity = singleVideoPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseVideoPlayerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String shareUrl = activity.getCurrentVideo().getShareUrl();
        Intrinsics.checkNotNullParameter(shareUrl, "link");
        ImageLoader.shareLink(shareUrl);
        ScreenTracker.Companion.logShareVideo("\u64ad\u653e\u9875");
    }
}
