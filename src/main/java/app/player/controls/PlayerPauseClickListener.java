package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;

/**
 * Despite its name, a click calls the helper's reset() and no pause method; the clicked view is
 * ignored.
 */
public final class PlayerPauseClickListener implements View.OnClickListener {
    public final AbsVideoPlayerHelper helper;

    public PlayerPauseClickListener(AbsVideoPlayerHelper absVideoPlayerHelper) {
        this.helper = absVideoPlayerHelper;
    }

    @Override
    public final void onClick(View view) {
        AbsVideoPlayerHelper helper = this.helper;
        helper.reset();
    }
}
