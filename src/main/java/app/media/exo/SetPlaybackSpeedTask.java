/*
 * Converts speed to milliseconds and has the ExoPlayer seek there by posting SeekPlayerTask to the
 * background thread.
 */
package app.media.exo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

public final class SetPlaybackSpeedTask implements Runnable {

    public final ExoVideoPlayer player;
    public final float speed;

    @Override
    public final void run() {
        if (this.player.state == PlayerConstants.PlayerState.UNKNOWN) {
            // Before the player reaches a known state, the value is also kept in
            // pendingStartSeconds.
            this.player.pendingStartSeconds = this.speed;
        }
        // The cast truncates toward zero: 12.5 becomes 12500, and 0.0004 becomes 0.
        long millis = (long) (this.speed * 1000);
        ExoMediaPlayer mediaPlayer = (ExoMediaPlayer) ExoMediaManager.getInstance().holder;
        ExoMediaManager.getInstance().messageHandler.post(new SeekPlayerTask(mediaPlayer, millis));
    }

    public SetPlaybackSpeedTask(ExoVideoPlayer exoVideoPlayer, float speed) {
        this.player = exoVideoPlayer;
        this.speed = speed;
    }
}
