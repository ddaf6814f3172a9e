/*
 * Hands a millisecond position to ExoVideoPlayer.onCurrentPosition on the main thread; this task
 * only forwards the value and does not move playback itself.
 */
package app.media.exo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

public final class SeekToTask implements Runnable {

    public final ExoVideoPlayer player;
    public final long position;

    @Override
    public final void run() {
        this.player.onCurrentPosition(this.position);
    }

    public SeekToTask(ExoVideoPlayer exoVideoPlayer, long position) {
        this.player = exoVideoPlayer;
        this.position = position;
    }
}
