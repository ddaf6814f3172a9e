/*
 * Toggles the video description between expanded and collapsed in a list player view holder. It
 * hides the clicked control first and then flips the expandable text found in the holder's
 * container view. It ends by setting the fragment's video-loading flag.
 */
package app.player.controls;

import android.view.View;

import at.blogc.android.views.ExpandableTextView;

import app.utils.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment;

public final class ExpandDescriptionClickListener implements View.OnClickListener {
    public final VideoListPlayerFragment fragment;
    public final ViewHolder holder;

    public ExpandDescriptionClickListener(ViewHolder viewHolder, VideoListPlayerFragment videoListPlayerFragment) {
        this.holder = viewHolder;
        this.fragment = videoListPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewHolder holder = this.holder;
        VideoListPlayerFragment videoListPlayerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(videoListPlayerFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The clicked view is hidden before the text changes, so it stays hidden after this click
        // whatever state the text ends in.
        ViewExtKt.hide(view);
        ExpandableTextView expandableTextView = holder.getContainerView() == null ? null : (ExpandableTextView) holder.getContainerView().findViewById(R.id.tv_header_video_des);
        // Expanded text collapses and collapsed text expands, so repeated toggles alternate.
        if (expandableTextView.isExpanded()) {
            expandableTextView.collapse();
        } else {
            expandableTextView.expand();
        }
        // This runs on every click, after either branch, and always passes true.
        videoListPlayerFragment.setVideoLoading(true);
    }
}
