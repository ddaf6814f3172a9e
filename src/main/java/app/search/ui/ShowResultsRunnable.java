/*
 * Runnable that calls setNoWifiState(true) on the search fragment; SearchRetryClickListener posts
 * it with a 500 ms delay while offline.
 */
package app.search.ui;

import org.cylebex.cagtv.search.VideoSearchFragment;

public final class ShowResultsRunnable implements Runnable {
    public final VideoSearchFragment $fragment;

    public ShowResultsRunnable(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void run() {
        this.$fragment.setNoWifiState(true);
    }
}
