/*
 * Click listener that finishes the stored player activity whichever view was clicked; the view
 * argument is ignored.
 */
package app.player.controls;

import android.view.View;

import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity;

public final class FinishPlayerClickListener implements View.OnClickListener {
    public final BaseVideoPlayerActivity activity;

    public FinishPlayerClickListener(BaseVideoPlayerActivity baseVideoPlayerActivity) {
        this.activity = baseVideoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseVideoPlayerActivity activity = this.activity;
        activity.finish();
    }
}
