package app.player.controls;

import android.view.View;

import app.dialogs.ScreenTracker;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerActivity;

public final class SingleAddToPlaylistClickListener implements View.OnClickListener {
    public final SingleVideoPlayerActivity activity;

    public SingleAddToPlaylistClickListener(SingleVideoPlayerActivity singleVideoPlayerActivity) {
        this.activity = singleVideoPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SingleVideoPlayerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getAddToPlayListHelper().showAddToPlaylistDialog(activity, activity.getCurrentVideo(), null, null, false);
        ScreenTracker.Companion.logAddToPlaylist("\u64ad\u653e\u9875");
    }
}
