package app.media.exo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

import k.i.a.b.c0;

public final class SeekFractionTask implements Runnable {

    public final ExoVideoPlayer player;
    public final float position;

    @Override
    public final void run() {
        this.player.setNewSeekTo(true);
        c0 exoPlayer = ((ExoMediaPlayer) ExoMediaManager.getInstance().holder).player;
        this.player.setBeforeIsPlay(exoPlayer != null && exoPlayer.i());
        this.player.b(this.position);
    }

    public SeekFractionTask(ExoVideoPlayer exoVideoPlayer, float position) {
        this.player = exoVideoPlayer;
        this.position = position;
    }
}
