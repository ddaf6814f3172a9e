/*
 * Runs the fragment's header setup, then switches its loading layout to the content state.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.arch.views.LoadingLayout;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment;

public final class LoadingHideRunnable implements Runnable {
    public final SingleVideoPlayerFragment fragment;

    @Override
    public final void run() {
        SingleVideoPlayerFragment videoFragment = this.fragment;
        // setupHeader runs first, and it runs even when the fragment has no view.
        videoFragment.setupHeader();
        View root = videoFragment.getView();
        LoadingLayout layout = (LoadingLayout) (root == null ? null : root.findViewById(R.id.ll_loading));
        // A missing root view or missing ll_loading view leaves the loading state unchanged
        // instead of throwing.
        if (layout != null) {
            layout.showContent();
        }
    }

    public LoadingHideRunnable(SingleVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }


}
