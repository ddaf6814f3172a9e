/*
 * Focuses the play-history grid, then smoothly scrolls to the fragment's remembered
 * selectedPosition if that index still lies inside the data adapter.
 */
package app.playhistory.handlers;

import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridPresenter;

import org.cylebex.cagtv.playHistory.PlayHistoryFragment;

public final class PlayHistoryScrollRunnable implements Runnable {
    public final PlayHistoryFragment fragment;

    public PlayHistoryScrollRunnable(PlayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PlayHistoryFragment historyFragment = this.fragment;
        VerticalGridPresenter.ViewHolder holder = historyFragment.gridViewHolder;
        // Focus is requested before the selection moves; each step is skipped when the holder or
        // grid view is missing.
        if (holder != null) {
            ViewGroup gridView = holder.getGridView();
            if (gridView != null) {
                gridView.requestFocus();
            }
        }
        int position = historyFragment.selectedPosition;
        // The range check rejects a stale or unset position, for example -1 from
        // PlayHistorySelectionListener, or 7 after the adapter shrinks to 5 items.
        if (position >= 0 && position < historyFragment.getDataAdapter().size()) {
            VerticalGridPresenter.ViewHolder selectedHolder = historyFragment.gridViewHolder;
            if (selectedHolder != null) {
                BaseGridView grid = selectedHolder.getGridView();
                if (grid != null) {
                    grid.setSelectedPositionSmooth(historyFragment.selectedPosition);
                }
            }
        }
    }
}
