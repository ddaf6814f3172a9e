/*
 * Registers a PlayerListener in an ExoVideoPlayer's listeners collection, placing it last even if
 * it was already registered.
 */
package app.media.exo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

import app.media.listener.PlayerListener;

public final class AddListenerTask implements Runnable {

    public final ExoVideoPlayer player;
    public final PlayerListener listener;

    /**
     * Removing before adding keeps repeated runs of this task from registering the same listener
     * twice.
     */
    @Override
    public final void run() {
        // Re-adding moves the listener to the end of the list
        this.player.listeners.remove(this.listener);
        this.player.listeners.add(this.listener);
    }

    public AddListenerTask(ExoVideoPlayer exoVideoPlayer, PlayerListener listener) {
        this.player = exoVideoPlayer;
        this.listener = listener;
    }
}
