/*
 * Single shared task that checks the manager's player and, if it is set to play, posts a PauseTask
 * to the background thread via ExoMediaManager.pause.
 */
package app.media.exo;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class PlayIfReadyTask implements Runnable {

    public static final PlayIfReadyTask instance = new PlayIfReadyTask();

    // Pauses playback when the player is currently playing
    @Override
    public final void run() {
        if (ExoMediaManager.getInstance().holder != null) {
            SimpleExoPlayer exoPlayer = ((ExoMediaPlayer) ExoMediaManager.getInstance().holder).player;
            // A missing holder or an unbuilt player leaves nothing to pause.
            if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
                ExoMediaManager.pause();
            }
        }
    }
}
