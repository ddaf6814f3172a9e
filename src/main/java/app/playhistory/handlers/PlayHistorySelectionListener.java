/*
 * Keeps the fragment's selectedPosition in step with the grid's selected index whenever leanback
 * reports an item selection, which PlayHistoryScrollRunnable later uses to restore the selection.
 */
package app.playhistory.handlers;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import org.cylebex.cagtv.playHistory.PlayHistoryFragment;

public final class PlayHistorySelectionListener implements OnItemViewSelectedListener {
    public final PlayHistoryFragment fragment;

    public PlayHistorySelectionListener(PlayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row row) {
        PlayHistoryFragment historyFragment = this.fragment;
        VerticalGridPresenter.ViewHolder holder = historyFragment.gridViewHolder;
        // The index is read from the grid itself, and all callback arguments are ignored; -1 stays
        // when there is no holder or grid view.
        int position = -1;
        if (holder != null) {
            BaseGridView grid = holder.getGridView();
            if (grid != null) {
                position = grid.getSelectedPosition();
            }
        }
        // With no grid the stored position becomes -1, which the scroll runnable's range check
        // then skips.
        if (position != historyFragment.selectedPosition) {
            historyFragment.selectedPosition = position;
        }
    }
}
