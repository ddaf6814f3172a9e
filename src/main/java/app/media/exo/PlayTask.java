/*
 * Starts or resumes playback of an ExoMediaPlayer; ExoMediaManager.play posts it to the background
 * thread.
 */
package app.media.exo;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class PlayTask implements Runnable {

    public final ExoMediaPlayer player;

    @Override
    public final void run() {
        SimpleExoPlayer exoPlayer = this.player.player;
        // With no player yet, prepare builds one, loads the address and starts it.
        if (exoPlayer == null) {
            this.player.prepare();
        } else {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public PlayTask(ExoMediaPlayer exoMediaPlayer) {
        this.player = exoMediaPlayer;
    }
}
