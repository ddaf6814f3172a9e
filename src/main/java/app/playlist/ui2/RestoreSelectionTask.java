/*
 * Runnable that gives focus back to the video grid and re-selects the row last recorded in
 * focusedPosition by SelectedItemListener.
 */
package app.playlist.ui2;

import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridPresenter;

import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class RestoreSelectionTask implements Runnable {
    public final PlaylistFragment fragment;
    
    public RestoreSelectionTask(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        // Unlike ResetSelectionTask, this task requests focus first and moves the selection
        // afterwards.
        if (fragment.gridViewHolder != null) {
            VerticalGridPresenter.ViewHolder viewHolder = fragment.gridViewHolder;
            ViewGroup viewGroup = viewHolder != null ? viewHolder.getGridView() : null;
            if (viewGroup != null) viewGroup.requestFocus();
        }
        // A negative focusedPosition, such as the -1 that SelectedItemListener stores when no grid
        // exists, skips reselection and leaves the grid's current selection as it is.
        if (fragment.focusedPosition >= 0) {
            VerticalGridPresenter.ViewHolder viewHolder2 = fragment.gridViewHolder;
            BaseGridView baseGridView = viewHolder2 != null ? viewHolder2.getGridView() : null;
            if (baseGridView != null) baseGridView.setSelectedPositionSmooth(fragment.focusedPosition);
        }
    }
}
