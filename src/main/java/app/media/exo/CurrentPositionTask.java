/*
 * Reads the shared ExoPlayer's playback position and delivers it to an ExoVideoPlayer on the main
 * thread through SeekToTask.
 */
package app.media.exo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class CurrentPositionTask implements Runnable {

    public final ExoVideoPlayer player;

    @Override
    public final void run() {
        SimpleExoPlayer exoPlayer = ((ExoMediaPlayer) ExoMediaManager.getInstance().holder).player;
        // With no ExoPlayer built yet, or after one is released, position 0 is reported.
        long position = exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L;
        ExoMediaManager.getInstance().mainHandler.post(new SeekToTask(this.player, position));
    }

    public CurrentPositionTask(ExoVideoPlayer exoVideoPlayer) {
        this.player = exoVideoPlayer;
    }
}
