/*
 * Runnable that returns focus to the search fragment's result grid and then reselects the position
 * last recorded by SelectedPositionListener, reading the grid afresh from the fragment's view
 * holder at each step.
 */
package app.search.ui;

import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridPresenter;

import org.cylebex.cagtv.search.VideoSearchFragment;

public final class RestoreFocusRunnable implements Runnable {
    public final VideoSearchFragment $fragment;

    public RestoreFocusRunnable(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void run() {
        VideoSearchFragment fragment = this.$fragment;
        VerticalGridPresenter.ViewHolder holder = fragment.getViewHolder();
        if (holder != null) {
            ViewGroup gridView = holder.getGridView();
            if (gridView != null) {
                gridView.requestFocus();
            }
        }
        int position = fragment.getFocusedPosition();
        // A negative position, such as the -1 stored when no grid existed at selection time, skips
        // the scroll and leaves only the focus request.
        if (position >= 0) {
            VerticalGridPresenter.ViewHolder holder2 = fragment.getViewHolder();
            if (holder2 != null) {
                BaseGridView grid = holder2.getGridView();
                if (grid != null) {
                    grid.setSelectedPositionSmooth(position);
                }
            }
        }
    }
}
