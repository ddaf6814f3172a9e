package app.home.ui;

import android.widget.TextView;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.home.VideoDetailActivity;
import org.cylebex.cagtv.views.EllipsizeEndTextView;

import app.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailTextRunnable implements Runnable {
    public final VideoDetailActivity activity;

    @Override
    public final void run() {
        VideoDetailActivity activity = this.activity;
        VideoDetailActivity.Companion companion = VideoDetailActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((EllipsizeEndTextView) activity.findViewById(R.id.tv_describe)).setResetTextListener((EllipsizeEndTextView.ResetTextListener) null);
        ((EllipsizeEndTextView) activity.findViewById(R.id.tv_describe)).setmLastLineMaxWidthOffset(AppUtils.dpToPx(14.0f) + ((TextView) activity.findViewById(R.id.tv_expend_more)).getWidth());
    }

    public VideoDetailTextRunnable(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }
}
