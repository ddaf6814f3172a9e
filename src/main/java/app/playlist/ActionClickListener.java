/*
 * Click listener that holds a playlist panel and slides that panel in on every click of its view.
 */
package app.playlist;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final PlaylistPanel panel;

    public ActionClickListener(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        PlaylistPanel panel = this.panel;
        panel.slideIn();
    }
}
