/*
 * When run, clears the main activity's exitPending flag, which ends any pending exit state set
 * elsewhere.
 */
package app.guide;

import org.cylebex.cagtv.app.MainActivity;

public final class MainResetRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity.exitPending = false;
    }

    public MainResetRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
