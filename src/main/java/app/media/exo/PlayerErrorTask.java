/*
 * Runs on the main thread after ExoPlayer reports an error, and forwards only HTTP 403 responses
 * to the current ExoVideoPlayer.
 */
package app.media.exo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

import app.video.VideoPlayerManager;

public final class PlayerErrorTask implements Runnable {

    public final ExoPlaybackException error;

    @Override
    public final void run() {
        Exception error = this.error;
        try {
            // Only an InvalidResponseCodeException cause with code 403 is reported, as
            // onError(403, 999); every other error, including other HTTP codes, is dropped here.
            if (error.getCause() instanceof HttpDataSource.InvalidResponseCodeException
                    && ((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode == 403) {
                ExoVideoPlayer currentPlayer = VideoPlayerManager.currentPlayer;
                if (currentPlayer != null) {
                    currentPlayer.onError(403, 999);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PlayerErrorTask(ExoPlaybackException exoPlaybackException) {
        this.error = exoPlaybackException;
    }
}
