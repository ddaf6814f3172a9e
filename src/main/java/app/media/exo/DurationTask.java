/*
 * Carries a duration in ExoPlayer milliseconds to whichever ExoVideoPlayer is current when the
 * task runs on the main thread.
 */
package app.media.exo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

import app.video.VideoPlayerManager;

public final class DurationTask implements Runnable {

    public final long duration;

    @Override
    public final void run() {
        ExoVideoPlayer currentPlayer = VideoPlayerManager.currentPlayer;
        // With no current player the value is dropped.
        if (currentPlayer != null) {
            currentPlayer.onDuration(this.duration);
        }
    }

    public DurationTask(long duration) {
        this.duration = duration;
    }
}
