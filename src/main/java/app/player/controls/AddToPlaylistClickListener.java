package app.player.controls;

import android.view.View;

import app.dialogs.ScreenTracker;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper;
import org.cylebex.cagtv.phone.base.BasePhoneActivity;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerActivity;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final VideoListPlayerActivity activity;
    public final GospelVideo item;

    public AddToPlaylistClickListener(VideoListPlayerActivity videoListPlayerActivity, GospelVideo gospelVideo) {
        this.activity = videoListPlayerActivity;
        this.item = gospelVideo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BasePhoneActivity activity = this.activity;
        GospelVideo gospelVideo = this.item;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        AddToPlayListHelper addToPlayListHelper = activity.getAddToPlayListHelper();
        Intrinsics.checkNotNullExpressionValue(gospelVideo, "item");
        addToPlayListHelper.showAddToPlaylistDialog(activity, gospelVideo, null, null, false);
        ScreenTracker.Companion.logAddToPlaylist("\u64ad\u653e\u9875");
    }
}
