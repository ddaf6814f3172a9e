/*
 * Asks the list player fragment's next-play helper to load the current video's details when
 * clicked.
 */
package app.player.controls;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.cylebex.cagtv.phone.videoplayer.VideoListPlayerFragment;

public final class VideoListActionClickListener implements View.OnClickListener {
    public final VideoListPlayerFragment fragment;

    public VideoListActionClickListener(VideoListPlayerFragment videoListPlayerFragment) {
        this.fragment = videoListPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoListPlayerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The helper is fetched from the fragment on each click, so a replaced helper is picked
        // up.
        fragment.getNextPlayHelper().loadCurrentVideoDetail();
    }
}
