package app.player.controls;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.dialogs.ScreenTracker;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment;

public final class VideoListAutoPlayClickListener implements View.OnClickListener {
    public final VideoListPlayerFragment fragment;
    public final ViewHolder holder;

    public VideoListAutoPlayClickListener(VideoListPlayerFragment videoListPlayerFragment, ViewHolder viewHolder) {
        this.fragment = videoListPlayerFragment;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoListPlayerFragment fragment = this.fragment;
        ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        boolean isChecked = (holder.getContainerView() == null ? null : (SwitchCompat) holder.getContainerView().findViewById(R.id.sc_auto_play)).isChecked();
        fragment.setAutoPlayNext(isChecked);
        ScreenTracker.Companion.logPlayNext();
    }
}
