package app.media.exo;

import k.i.a.b.c0;

public final class PlayIfReadyTask implements Runnable {

    public static final PlayIfReadyTask instance = new PlayIfReadyTask();

    // Pauses playback when the player is currently playing
    @Override
    public final void run() {
        if (ExoMediaManager.getInstance().holder != null) {
            c0 exoPlayer = ((ExoMediaPlayer) ExoMediaManager.getInstance().holder).player;
            if (exoPlayer != null && exoPlayer.i()) {
                ExoMediaManager.pause();
            }
        }
    }
}
