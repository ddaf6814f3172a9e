/*
 * Stores each keyboard height reported by the keyboard height helper in the main activity's
 * currentKeyboardHeight field. The orientation argument is not used.
 */
package app.guide;

import app.keyboard.KeyboardHeightListener;

import org.cylebex.cagtv.app.MainActivity;

public final class MainKeyboardListener implements KeyboardHeightListener {
    public final MainActivity activity;

    @Override
    public final void onKeyboardHeightChanged(int height, int orientation) {
        activity.currentKeyboardHeight = height;
    }

    public MainKeyboardListener(MainActivity activity) {
        this.activity = activity;
    }
}
