/*
 * Hides the soft keyboard, first from the panel's layout when one exists and then from the top
 * activity. The second step runs even when the layout is null.
 */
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
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(layout);
        }
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
    }
}
