/*
 * Leanback selection callback that copies the grid's state into the fragment. It stores the
 * selected position in focusedPosition, which RestoreSelectionTask reads, and the selected item in
 * currentVideo.
 */
package app.playlist.ui2;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class SelectedItemListener implements OnItemViewSelectedListener {
    public final PlaylistFragment fragment;

    public SelectedItemListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder presenterHolder, Object item, RowPresenter.ViewHolder rowHolder, Row row) {
        BaseGridView gridView;
        // The value stays -1 when the grid holder or the grid is missing, so focusedPosition
        // becomes -1 and RestoreSelectionTask then skips reselection. The position comes from the
        // grid, not from the callback arguments.
        int selectedPosition = -1;
        if (fragment.gridViewHolder != null && (gridView = fragment.gridViewHolder.getGridView()) != null) {
            selectedPosition = gridView.getSelectedPosition();
        }
        if (selectedPosition != fragment.focusedPosition) {
            fragment.focusedPosition = selectedPosition;
        }
        // Any item that is not a GospelVideo, null included, clears currentVideo, so this callback
        // never leaves a stale video behind.
        if (item instanceof GospelVideo) {
            fragment.currentVideo = (GospelVideo) item;
        } else {
            fragment.currentVideo = null;
        }
    }
}
