/*
 * On click, calls stopHelperPlayback on the single-video player fragment and does nothing else.
 */
package app.player.controls;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment;

public final class SingleFragmentRetryClickListener implements View.OnClickListener {
    public final SingleVideoPlayerFragment fragment;

    public SingleFragmentRetryClickListener(SingleVideoPlayerFragment singleVideoPlayerFragment) {
        this.fragment = singleVideoPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseVideoPlayerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The method is declared on BaseVideoPlayerFragment, so the list-player reload and retry
        // handlers make the same call.
        fragment.stopHelperPlayback();
    }
}
