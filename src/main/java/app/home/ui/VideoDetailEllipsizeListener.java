package app.home.ui;

import android.widget.TextView;

import jzvd.JZVideoPlayerStandard;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.home.VideoDetailActivity;
import org.cylebex.cagtv.views.EllipsizeEndTextView;

import app.utils.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailEllipsizeListener implements EllipsizeEndTextView.ResetTextListener {
    public final VideoDetailActivity activity;

    public final void onTextReset(boolean ellipsized) {
        VideoDetailActivity videoDetailActivity = this.activity;
        VideoDetailActivity.Companion companion = VideoDetailActivity.Companion;
        Intrinsics.checkNotNullParameter(videoDetailActivity, "this$0");
        if (!((JZVideoPlayerStandard) videoDetailActivity.findViewById(R.id.jz_video_standard)).isFullScreen()) {
            if (ellipsized) {
                TextView textView = (TextView) videoDetailActivity.findViewById(R.id.tv_expend_more);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_expend_more");
                ViewExtKt.gone(textView, false);
                ((TextView) videoDetailActivity.findViewById(R.id.tv_expend_more)).post(new VideoDetailTextRunnable(videoDetailActivity));
                return;
            }
            TextView textView2 = (TextView) videoDetailActivity.findViewById(R.id.tv_expend_more);
            Intrinsics.checkNotNullExpressionValue(textView2, "tv_expend_more");
            ViewExtKt.hide(textView2);
        }
    }

    public VideoDetailEllipsizeListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }
}
