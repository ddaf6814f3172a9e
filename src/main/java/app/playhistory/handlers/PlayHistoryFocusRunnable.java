/*
 * Moves focus to the play-history grid when run, and does nothing if the fragment's grid holder or
 * grid view is not there yet.
 */
package app.playhistory.handlers;

import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridPresenter;

import org.cylebex.cagtv.playHistory.PlayHistoryFragment;

public final class PlayHistoryFocusRunnable implements Runnable {
    public final PlayHistoryFragment fragment;

    public PlayHistoryFocusRunnable(PlayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PlayHistoryFragment historyFragment = fragment;
        // gridViewHolder is set by PlayHistoryDataObserver on the first history update, so a run
        // before that finds it null.
        VerticalGridPresenter.ViewHolder holder = historyFragment.gridViewHolder;
        if (holder != null) {
            ViewGroup gridView = holder.getGridView();
            if (gridView != null) {
                gridView.requestFocus();
            }
        }
    }
}
