/*
 * Delivers one ExoPlayer state change, captured in onPlayerStateChanged, to the current
 * ExoVideoPlayer on the main thread, logging it first.
 */
package app.media.exo;

import android.util.Log;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

import app.video.VideoPlayerManager;

public final class PlaybackStateTask implements Runnable {

    public final ExoMediaPlayer player;
    /**
     * An ExoPlayer state constant: 1 idle, 2 buffering, 3 ready, 4 ended.
     */
    public final int state;
    public final boolean playWhenReady;

    @Override
    public final void run() {
        Log.d("MediaExo", "playbackState:" + this.state + "  playWhenReady:" + this.playWhenReady + this.player.player);
        ExoVideoPlayer currentPlayer = VideoPlayerManager.currentPlayer;
        // Events that arrive while no player is current are logged but not delivered.
        if (currentPlayer != null) {
            currentPlayer.onPlaybackState(this.playWhenReady, this.state);
        }
    }

    public PlaybackStateTask(ExoMediaPlayer exoMediaPlayer, int state, boolean playWhenReady) {
        this.player = exoMediaPlayer;
        this.state = state;
        this.playWhenReady = playWhenReady;
    }
}
