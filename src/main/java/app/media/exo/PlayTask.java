package app.media.exo;

import k.i.a.b.c0;

public final class PlayTask implements Runnable {

    public final ExoMediaPlayer player;

    @Override
    public final void run() {
        c0 exoPlayer = this.player.player;
        if (exoPlayer == null) {
            this.player.prepare();
        } else {
            exoPlayer.b(true);
        }
    }

    public PlayTask(ExoMediaPlayer exoMediaPlayer) {
        this.player = exoMediaPlayer;
    }
}
