/*
 * Runnable that calls updateLayout on the stored player activity, so that a layout refresh can be
 * queued as a task and run later.
 */
package app.player.controls;

import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity;

public final class DelayedPlayerTask implements Runnable {
    public final BaseVideoPlayerActivity activity;

    public DelayedPlayerTask(BaseVideoPlayerActivity baseVideoPlayerActivity) {
        this.activity = baseVideoPlayerActivity;
    }

    @Override
    public final void run() {
        BaseVideoPlayerActivity activity = this.activity;
        activity.updateLayout();
    }
}
