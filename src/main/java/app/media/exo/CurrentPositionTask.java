package app.media.exo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

import k.i.a.b.c0;

public final class CurrentPositionTask implements Runnable {

    public final ExoVideoPlayer player;

    @Override
    public final void run() {
        c0 exoPlayer = ((ExoMediaPlayer) ExoMediaManager.getInstance().holder).player;
        long position = exoPlayer != null ? exoPlayer.A() : 0L;
        ExoMediaManager.getInstance().mainHandler.post(new SeekToTask(this.player, position));
    }

    public CurrentPositionTask(ExoVideoPlayer exoVideoPlayer) {
        this.player = exoVideoPlayer;
    }
}
