/*
 * Unregisters a PlayerListener from an ExoVideoPlayer's listeners, as the counterpart of
 * AddListenerTask.
 */
package app.media.exo;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer;

import app.media.listener.PlayerListener;

public final class RemoveListenerTask implements Runnable {

    public final ExoVideoPlayer player;
    public final PlayerListener listener;

    @Override
    public final void run() {
        // A listener that is not registered is ignored, so running this task twice has no further
        // effect.
        if (this.player.listeners.contains(this.listener)) {
            this.player.listeners.remove(this.listener);
        }
    }

    public RemoveListenerTask(ExoVideoPlayer exoVideoPlayer, PlayerListener listener) {
        this.player = exoVideoPlayer;
        this.listener = listener;
    }
}
