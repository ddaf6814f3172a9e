/*
 * Runnable that, when run, passes the stored new intent to the splash activity's startAndFinish
 * method, which starts it and finishes the splash.
 */
package app.guide;

import android.content.Intent;

import org.cylebex.cagtv.app.SplashActivity;

public final class SplashNewIntentRunnable implements Runnable {
    public final SplashActivity activity;
    public final Intent newIntent;

    @Override
    public final void run() {
        activity.startAndFinish(newIntent);
    }

    public SplashNewIntentRunnable(SplashActivity activity, Intent newIntent) {
        this.activity = activity;
        this.newIntent = newIntent;
    }
}
