/*
 * Runnable that moves focus to the tv_watch_later view. It does nothing if the fragment's view is
 * gone when it runs, so posting it late is harmless.
 */
package app.playlist.ui2;

import android.view.View;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class WatchLaterFocusTask implements Runnable {
    public final PlaylistFragment fragment;
    
    public WatchLaterFocusTask(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        view.findViewById(R.id.tv_watch_later).requestFocus();
    }
}
