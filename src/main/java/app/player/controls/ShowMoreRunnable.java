/*
 * Decides, when run, whether a description's "show more" control should appear. If the description
 * text has not been measured yet, it hands both views to the fragment's showDescriptionToggle.
 * Once the text is measured, it sets the control's visibility directly from whether the text has
 * more than is shown.
 */
package app.player.controls;

import android.view.View;

import at.blogc.android.views.ExpandableTextView;

import kotlin.jvm.internal.Intrinsics;
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment;

public final class ShowMoreRunnable implements Runnable {
    public final View showMore;
    public final ExpandableTextView tvDes;
    public final BaseVideoPlayerFragment fragment;

    public ShowMoreRunnable(ExpandableTextView expandableTextView, View view, BaseVideoPlayerFragment baseVideoPlayerFragment) {
        this.tvDes = expandableTextView;
        this.showMore = view;
        this.fragment = baseVideoPlayerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExpandableTextView tvDes = this.tvDes;
        View view = this.showMore;
        BaseVideoPlayerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(tvDes, "$tvDes");
        Intrinsics.checkNotNullParameter(view, "$showMore");
        // Nothing happens when the text view reports no context.
        if (tvDes.getContext() != null) {
            // Measurement state comes from DescriptionLayout; without a measurement hasMore could
            // not be judged, so the fragment handles that case.
            if (!DescriptionLayout.isMeasured(tvDes)) {
                fragment.showDescriptionToggle(tvDes, view);
            } else {
                // 0 is View.VISIBLE and 8 is View.GONE, so the control takes no space when all the
                // text already fits.
                view.setVisibility(DescriptionLayout.hasMore(tvDes) ? 0 : 8);
            }
        }
    }
}
