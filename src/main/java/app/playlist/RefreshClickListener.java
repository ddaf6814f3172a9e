/*
 * Click listener that slides the playlist panel in on each click, the same behavior as
 * ActionClickListener.
 */
package app.playlist;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final PlaylistPanel panel;

    public RefreshClickListener(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        PlaylistPanel panel = this.panel;
        panel.slideIn();
    }
}
