package app.media.exo;

import k.i.a.b.c0;

public final class SeekPlayerTask implements Runnable {

    public final ExoMediaPlayer player;
    public final long position;

    @Override
    public final void run() {
        c0 exoPlayer = this.player.player;
        if (exoPlayer != null) {
            exoPlayer.g(exoPlayer.x(), this.position);
        }
    }

    public SeekPlayerTask(ExoMediaPlayer exoMediaPlayer, long position) {
        this.player = exoMediaPlayer;
        this.position = position;
    }
}
