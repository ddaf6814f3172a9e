/*
 * Restarts the whole app when run, through the utility library's relaunch call.
 */
package app.more.listeners;

import com.blankj.utilcode.util.AppUtils;

public final class FlagOnRunnable implements Runnable {
    public static final FlagOnRunnable instance = new FlagOnRunnable();

    @Override
    public final void run() {
        AppUtils.relaunchApp(true);
    }
}
