/*
 * Routes a tap on the player's retry control to the fragment's stopHelperPlayback method and does
 * nothing else.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment;

public final class SingleVideoRetryClickListener implements View.OnClickListener {
    public final org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment fragment;
    public SingleVideoRetryClickListener(org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        BaseVideoPlayerFragment videoFragment = fragment;
        // The clicked view is ignored; all the work happens inside the fragment.
        videoFragment.stopHelperPlayback();
    }

}
