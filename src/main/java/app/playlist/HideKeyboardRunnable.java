package app.playlist;

import android.view.View;

public final class HideKeyboardRunnable implements Runnable {
    public final PlaylistPanel panel;

    public HideKeyboardRunnable(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        PlaylistPanel panel = this.panel;
        View layout = panel.layout;
        if (layout != null) {
            k.e.a.c.j_2.b(layout);
        }
        k.e.a.c.j_2.a(k.e.a.c.x_2.b());
    }
}
