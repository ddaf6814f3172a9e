/*
 * Receives keyboard height changes and stores the latest height in the panel's itemCount field.
 * The orientation argument is ignored.
 */
package app.playlist;

import app.keyboard.KeyboardHeightListener;

public final class HeightChangeListener implements KeyboardHeightListener {
    public final PlaylistPanel panel;

    public HeightChangeListener(PlaylistPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onKeyboardHeightChanged(int height, int orientation) {
        PlaylistPanel panel = this.panel;
        panel.itemCount = height;
    }
}
