/*
 * Closes the single-video player activity by finishing it when clicked.
 */
package app.player.controls;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerActivity;

public final class SingleBackClickListener implements View.OnClickListener {
    public final SingleVideoPlayerActivity activity;

    public SingleBackClickListener(SingleVideoPlayerActivity singleVideoPlayerActivity) {
        this.activity = singleVideoPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseVideoPlayerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // finish() is the only action; nothing is saved or tracked first.
        activity.finish();
    }
}
