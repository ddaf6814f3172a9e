/*
 * Runnable that calls applyPlayerLayout on the stored player fragment, so that re-laying out the
 * player can be queued and run later.
 */
package app.player.controls;

import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment;

public final class FragmentRefreshTask implements Runnable {
    public final BaseVideoPlayerFragment fragment;

    public FragmentRefreshTask(BaseVideoPlayerFragment baseVideoPlayerFragment) {
        this.fragment = baseVideoPlayerFragment;
    }

    @Override
    public final void run() {
        BaseVideoPlayerFragment fragment = this.fragment;
        fragment.applyPlayerLayout();
    }
}
