/*
 * Shared task, posted on the main thread after each video size change, that copies the dimensions
 * stored on ExoMediaManager onto the shared texture view. Layout is requested only when the
 * dimensions differ, so repeated events with the same size cause no relayout.
 */
package app.media.exo;

import android.util.Log;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoResizeTextureView;

import app.video.VideoPlayerManager;

public final class VideoSizeTask implements Runnable {

    public static final VideoSizeTask instance = new VideoSizeTask();

    @Override
    public final void run() {
        FrameLayout currentPlayer = VideoPlayerManager.currentPlayer;
        // Nothing is applied while no player is current or no texture view is set.
        if (currentPlayer != null) {
            Log.i("ExoMediaManager", "onVideoSizeChanged  [" + currentPlayer.hashCode() + "] ");
            ExoResizeTextureView textureView = ExoMediaManager.textureView;
            if (textureView != null) {
                int width = ExoMediaManager.getInstance().videoWidth;
                int height = ExoMediaManager.getInstance().videoHeight;
                if (textureView.videoWidth != width || textureView.videoHeight != height) {
                    textureView.videoWidth = width;
                    textureView.videoHeight = height;
                    textureView.requestLayout();
                }
            }
        }
    }
}
