/*
 * Click listener that calls fadeIn(375) on the player helper, ignoring the clicked view;
 * ReplayClickListener has exactly the same effect.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final AbsVideoPlayerHelper helper;

    public PlayerControlClickListener(AbsVideoPlayerHelper absVideoPlayerHelper) {
        this.helper = absVideoPlayerHelper;
    }

    @Override
    public final void onClick(View view) {
        AbsVideoPlayerHelper helper = this.helper;
        helper.fadeIn(375L);
    }
}
