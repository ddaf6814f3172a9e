package app.player.controls;

import android.content.Context;
import android.view.View;

import app.dialogs.ScreenTracker;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment;

public final class VideoListAddToPlaylistClickListener implements View.OnClickListener {
    public final VideoListPlayerFragment fragment;
    public final GospelVideo item;

    public VideoListAddToPlaylistClickListener(VideoListPlayerFragment videoListPlayerFragment, GospelVideo gospelVideo) {
        this.fragment = videoListPlayerFragment;
        this.item = gospelVideo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoListPlayerFragment fragment = this.fragment;
        GospelVideo gospelVideo = this.item;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AddToPlayListHelper addToPlayListHelper = fragment.getAddToPlayListHelper();
        if (addToPlayListHelper != null) {
            Context context = fragment.getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            Intrinsics.checkNotNullExpressionValue(gospelVideo, "item");
            addToPlayListHelper.showAddToPlaylistDialog(context, gospelVideo, null, null, true);
        }
        ScreenTracker.Companion.logAddToPlaylist("\u64ad\u653e\u9875");
    }
}
