/*
 * Toggles the description text in the single-video player fragment between expanded and collapsed
 * after hiding the clicked control. Unlike the list variant, it does not touch any loading flag.
 */
package app.player.controls;

import android.view.View;

import at.blogc.android.views.ExpandableTextView;

import app.utils.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment;

public final class SingleExpandDescriptionClickListener implements View.OnClickListener {
    public final SingleVideoPlayerFragment fragment;

    public SingleExpandDescriptionClickListener(SingleVideoPlayerFragment singleVideoPlayerFragment) {
        this.fragment = singleVideoPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SingleVideoPlayerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The control is hidden first, so after the toggle it stays hidden in either direction.
        ViewExtKt.hide(view);
        // The text view is found in the fragment's root view, so this depends on the fragment
        // still having its view when the click arrives.
        ExpandableTextView expandableTextView = fragment.getView() == null ? null : (ExpandableTextView) fragment.getView().findViewById(R.id.tv_header_video_des);
        // The current state decides the direction, so each click reverses the last one.
        if (expandableTextView.isExpanded()) {
            expandableTextView.collapse();
        } else {
            expandableTextView.expand();
        }
    }
}
