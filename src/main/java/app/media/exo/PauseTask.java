/*
 * Stops playback of an ExoMediaPlayer by clearing playWhenReady, which keeps the player and its
 * position so that PlayTask can resume.
 */
package app.media.exo;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class PauseTask implements Runnable {

    public final ExoMediaPlayer player;

    @Override
    public final void run() {
        SimpleExoPlayer exoPlayer = this.player.player;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public PauseTask(ExoMediaPlayer exoMediaPlayer) {
        this.player = exoMediaPlayer;
    }
}
