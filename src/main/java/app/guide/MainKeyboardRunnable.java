/*
 * When run, creates a keyboard height helper for the main activity, wires it to a listener that
 * records heights on the activity, stores the helper in the activity's field, and shows it.
 */
package app.guide;

import org.cylebex.arch.keyboard.KeyboardHeightHelper;
import org.cylebex.cagtv.app.MainActivity;

public final class MainKeyboardRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity.keyboardHeightHelper = new KeyboardHeightHelper(activity, new MainKeyboardListener(activity));
        activity.keyboardHeightHelper.show();
    }

    public MainKeyboardRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
