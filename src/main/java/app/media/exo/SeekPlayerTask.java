/*
 * Moves the ExoPlayer to a millisecond position within its current window, on whichever thread
 * runs the task, which is the background handler when SetPlaybackSpeedTask posts it.
 */
package app.media.exo;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SeekPlayerTask implements Runnable {

    public final ExoMediaPlayer player;
    public final long position;

    @Override
    public final void run() {
        SimpleExoPlayer exoPlayer = this.player.player;
        // An unbuilt or released player skips the seek.
        if (exoPlayer != null) {
            exoPlayer.seekTo(exoPlayer.getCurrentWindowIndex(), this.position);
        }
    }

    public SeekPlayerTask(ExoMediaPlayer exoMediaPlayer, long position) {
        this.player = exoMediaPlayer;
        this.position = position;
    }
}
