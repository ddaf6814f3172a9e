/*
 * Selection listener that copies the search grid's selected position into the fragment's focused
 * position, which RestoreFocusRunnable later reselects; the arguments passed by leanback are
 * ignored and the grid is read directly.
 */
package app.search.ui;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import org.cylebex.cagtv.search.VideoSearchFragment;

public final class SelectedPositionListener implements OnItemViewSelectedListener {
    public final VideoSearchFragment $fragment;

    public SelectedPositionListener(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder viewHolder2, Row obj2) {
        VideoSearchFragment fragment = this.$fragment;
        VerticalGridPresenter.ViewHolder holder = fragment.getViewHolder();
        // -1 stands for no view holder or grid; for example, stored 3 with the grid now at 5 gives
        // setFocusedPosition(5), while stored 5 with the grid at 5 makes no call.
        int position = -1;
        if (holder != null) {
            BaseGridView grid = holder.getGridView();
            if (grid != null) {
                position = grid.getSelectedPosition();
            }
        }
        if (position != fragment.getFocusedPosition()) {
            fragment.setFocusedPosition(position);
        }
    }
}
