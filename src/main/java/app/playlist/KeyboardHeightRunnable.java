/*
 * Starts keyboard height tracking for the panel's activity and sends each change to a
 * HeightChangeListener, which writes it into the same panel.
 */
package app.playlist;

import org.cylebex.arch.keyboard.KeyboardHeightHelper;

public final class KeyboardHeightRunnable implements Runnable {
    public final PlaylistPanel panel;

    public KeyboardHeightRunnable(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        PlaylistPanel panel = this.panel;
        new KeyboardHeightHelper(panel.activityRef.get(), new HeightChangeListener(panel)).show();
    }
}
