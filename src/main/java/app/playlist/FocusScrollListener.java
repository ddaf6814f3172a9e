/*
 * When its view gains focus, this listener scrolls the panel's playlist to position 0 and then
 * moves focus onto the first list child.
 */
package app.playlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusScrollListener implements View.OnFocusChangeListener {
    public final PlaylistPanel panel;

    public FocusScrollListener(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        PlaylistPanel panel = this.panel;
        if (z) {
            RecyclerView recyclerView = panel.playlistView;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            ViewGroup viewGroup = panel.playlistView;
            if (viewGroup != null) {
                // The 250 ms delay lets the scroll take effect before FocusFirstChildRunnable
                // reads child 0. Losing focus does nothing.
                viewGroup.postDelayed(new FocusFirstChildRunnable(panel), 250L);
            }
        }
    }
}
