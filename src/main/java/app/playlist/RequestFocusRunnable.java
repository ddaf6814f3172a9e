/*
 * Moves focus to the panel's playlist view itself, not to a child, and does nothing when that view
 * is missing.
 */
package app.playlist;

import android.view.ViewGroup;

public final class RequestFocusRunnable implements Runnable {
    public final PlaylistPanel panel;

    public RequestFocusRunnable(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        PlaylistPanel panel = this.panel;
        ViewGroup view = panel.playlistView;
        if (view != null) {
            view.requestFocus();
        }
    }
}
