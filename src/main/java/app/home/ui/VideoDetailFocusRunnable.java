package app.home.ui;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.home.VideoDetailActivity;
import org.cylebex.cagtv.views.light.LightTextView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailFocusRunnable implements Runnable {
    public final VideoDetailActivity activity;

    @Override
    public final void run() {
        VideoDetailActivity activity = this.activity;
        VideoDetailActivity.Companion companion = VideoDetailActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LightTextView rl_full_screen = (LightTextView) activity.findViewById(R.id.rl_full_screen);
        if (rl_full_screen != null) {
            rl_full_screen.requestFocus();
        }
    }

    public VideoDetailFocusRunnable(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }
}
