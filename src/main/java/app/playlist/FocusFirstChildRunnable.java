/*
 * Gives focus to the first child currently attached to the panel's playlist view.
 * FocusScrollListener posts it after scrolling to the top.
 */
package app.playlist;

import android.view.View;
import android.view.ViewGroup;

public final class FocusFirstChildRunnable implements Runnable {
    public final PlaylistPanel panel;

    public FocusFirstChildRunnable(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        PlaylistPanel panel = this.panel;
        ViewGroup view = panel.playlistView;
        // Nothing happens if the view is missing or has no children.
        View view2 = (view == null) ? null : view.getChildAt(0);
        if (view2 != null) {
            view2.requestFocus();
        }
    }
}
