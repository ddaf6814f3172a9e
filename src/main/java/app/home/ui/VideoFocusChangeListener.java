/*
 * Tints the thumbnail of the card whose video id is id_expend_more as focus enters or leaves it,
 * using one color resource on focus and a fixed parsed color otherwise.
 */
package app.home.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import com.blankj.utilcode.util.ColorUtils;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.arch.views.VideoThumbnailView;
import org.cylebex.cagtv.R;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Stored as Object but cast to GospelVideo on every focus change, so it must always be a
     * GospelVideo.
     */
    public final Object item;
    public final Presenter.ViewHolder holder;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object item = this.item;
        Presenter.ViewHolder holder = this.holder;
        // Only the "expand more" card tints its thumbnail on focus changes
        if (Intrinsics.areEqual(((GospelVideo) item).getVideoId(), "id_expend_more")) {
            // Both branches repeat the same null-guarded thumbnail lookup and differ only in the
            // color applied.
            if (hasFocus) {
                View itemView = holder.view;
                if (itemView != null) {
                    ImageView thumbnail = (VideoThumbnailView) itemView.findViewById(R.id.iv_video_thumbnail);
                    if (thumbnail != null) {
                        // SRC_IN replaces the drawn image's colors with the filter color while
                        // keeping its shape.
                        thumbnail.setColorFilter(ColorUtils.getColor(2131034150), PorterDuff.Mode.SRC_IN);
                    }
                }
            } else {
                View itemView = holder.view;
                if (itemView != null) {
                    ImageView thumbnail = (VideoThumbnailView) itemView.findViewById(R.id.iv_video_thumbnail);
                    if (thumbnail != null) {
                        // The color string is parsed on every focus loss rather than stored.
                        thumbnail.setColorFilter(Color.parseColor("#4D2D85F0"), PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }

    public VideoFocusChangeListener(Object obj, Presenter.ViewHolder viewHolder) {
        this.item = obj;
        this.holder = viewHolder;
    }
}
