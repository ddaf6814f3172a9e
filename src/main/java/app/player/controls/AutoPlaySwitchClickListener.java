package app.player.controls;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.dialogs.ScreenTracker;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerActivity;

public final class AutoPlaySwitchClickListener implements View.OnClickListener {
    public final VideoListPlayerActivity activity;
    public final ViewHolder holder;

    public AutoPlaySwitchClickListener(VideoListPlayerActivity videoListPlayerActivity, ViewHolder viewHolder) {
        this.activity = videoListPlayerActivity;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoListPlayerActivity activity = this.activity;
        ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        boolean isChecked = (holder.getContainerView() == null ? null : (SwitchCompat) holder.getContainerView().findViewById(R.id.sc_auto_play)).isChecked();
        activity.setAutoPlayNext(isChecked);
        ScreenTracker.Companion.logPlayNext();
    }
}
