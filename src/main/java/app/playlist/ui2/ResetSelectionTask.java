/*
 * Runnable that sends the video grid back to its first item: it sets focusedPosition to 0,
 * smooth-scrolls the grid selection to position 0 and gives the grid focus.
 */
package app.playlist.ui2;

import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridPresenter;

import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class ResetSelectionTask implements Runnable {
    public final PlaylistFragment fragment;
    
    public ResetSelectionTask(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        // focusedPosition is reset even when there is no grid holder, so a later
        // RestoreSelectionTask also targets position 0.
        fragment.focusedPosition = 0;
        if (fragment.gridViewHolder != null) {
            BaseGridView gridView = fragment.gridViewHolder.getGridView();
            if (gridView != null) gridView.setSelectedPositionSmooth(0);
        }
        // The selection is moved before focus is requested, so the grid gains focus with row 0 as
        // its target.
        if (fragment.gridViewHolder != null) {
            VerticalGridPresenter.ViewHolder viewHolder =
                fragment.gridViewHolder;
            ViewGroup viewGroup = viewHolder != null ? viewHolder.getGridView() : null;
            if (viewGroup != null) viewGroup.requestFocus();
        }
    }
}
