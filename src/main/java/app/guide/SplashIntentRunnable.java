/*
 * Runnable that, when run, hands the intent it was built with to the splash activity's
 * startAndFinish method.
 */
package app.guide;

import android.content.Intent;

import org.cylebex.cagtv.app.SplashActivity;

public final class SplashIntentRunnable implements Runnable {
    public final SplashActivity activity;
    public final Intent intent;

    @Override
    public final void run() {
        activity.startAndFinish(intent);
    }

    public SplashIntentRunnable(SplashActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
