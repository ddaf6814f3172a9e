/*
 * Retries the play-history load by calling the fragment's loadGospelData on tap.
 */
package app.playhistory.handlers;

import android.view.View;

import org.cylebex.cagtv.playHistory.PlayHistoryFragment;

public final class PlayHistoryRetryClickListener implements View.OnClickListener {
    public final PlayHistoryFragment fragment;

    public PlayHistoryRetryClickListener(PlayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayHistoryFragment historyFragment = fragment;
        // No new id list is set here, so the load runs with whatever videoIds the last history
        // update stored.
        historyFragment.loadGospelData();
    }
}
