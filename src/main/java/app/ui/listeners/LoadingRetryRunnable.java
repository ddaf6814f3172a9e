/*
 * Runnable that calls the loading layout's retry click listener with the stored view. The listener
 * is read when run, so one replaced during the delay is the one called.
 */
package app.ui.listeners;

import android.view.View;

import org.cylebex.arch.views.LoadingLayout;

public final class LoadingRetryRunnable implements Runnable {
    public final LoadingLayout loadingLayout;
    public final View view;

    @Override
    public final void run() {
        loadingLayout.retryClickListener.onClick(view);
    }

    public LoadingRetryRunnable(LoadingLayout loadingLayout, View view) {
        this.loadingLayout = loadingLayout;
        this.view = view;
    }
}
