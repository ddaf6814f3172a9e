package app.media.exo;

import k.i.a.b.c0;

public final class PauseTask implements Runnable {

    public final ExoMediaPlayer player;

    @Override
    public final void run() {
        c0 exoPlayer = this.player.player;
        if (exoPlayer != null) {
            exoPlayer.b(false);
        }
    }

    public PauseTask(ExoMediaPlayer exoMediaPlayer) {
        this.player = exoMediaPlayer;
    }
}
