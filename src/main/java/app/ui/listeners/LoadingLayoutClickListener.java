/*
 * Click handler for a loading layout. It first calls the immediate retry listener, if set. Then,
 * if a delayed retry listener exists, it shows the loading state and schedules that listener.
 */
package app.ui.listeners;

import android.view.View;

import org.cylebex.arch.views.LoadingLayout;

public final class LoadingLayoutClickListener implements View.OnClickListener {
    public final LoadingLayout loadingLayout;

    @Override
    public final void onClick(View view) {
        View.OnClickListener noDelayRetryListener = loadingLayout.noDelayRetryListener;
        if (noDelayRetryListener != null) {
            noDelayRetryListener.onClick(view);
        }

        if (loadingLayout.retryClickListener != null) {
            loadingLayout.showLoading();
            // After 1000 ms the runnable calls the retry listener with the same clicked view. The
            // loading state stays visible meanwhile.
            loadingLayout.postDelayed(new LoadingRetryRunnable(loadingLayout, view), 1000L);
        }
    }

    public LoadingLayoutClickListener(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }
}
