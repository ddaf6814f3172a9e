/*
 * Reacts to a new play-history list by collecting its video ids, building the vertical grid inside
 * the loading layout on first use, then storing the ids on the fragment and asking it to load the
 * matching video data. The grid comes from the fragment's grid presenter, is sized for four
 * columns, added to the layout and bound to the fragment's data adapter. Later updates reuse that
 * grid and only replace the ids and reload.
 */
package app.playhistory.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.cylebex.arch.model.PlayHistory;
import org.cylebex.arch.views.LoadingLayout;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.playHistory.PlayHistoryFragment;
import org.cylebex.cagtv.search.SearchVerticalGridPresenter;

import app.utils.AppUtils;
import kotlin.collections.CollectionsKt;

public final class PlayHistoryDataObserver implements Observer {
    public final PlayHistoryFragment fragment;

    public PlayHistoryDataObserver(PlayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        PlayHistoryFragment historyFragment = fragment;
        Iterable playHistoryList = (List) o;
        // Initial capacity is the list's size when it is a collection, else 10; one id is added
        // per history entry, in list order.
        ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playHistoryList, 10));
        for (PlayHistory history : (Iterable<PlayHistory>) playHistoryList) {
            list.add(history.getVideoId());
        }
        View root = historyFragment.getView();
        // Attach the history grid if it is not in the layout yet
        if (((LoadingLayout) (root == null ? null : root.findViewById(R.id.loading_layout_result))).getChildCount() < 4) {
            // The created holder is stored on the fragment so the focus, scroll and selection
            // handlers can reach the grid.
            VerticalGridPresenter presenter = (SearchVerticalGridPresenter) historyFragment.getMGridPresenter();
            View gridRoot = historyFragment.getView();
            historyFragment.gridViewHolder = presenter.onCreateViewHolder((ViewGroup) (gridRoot == null ? null : gridRoot.findViewById(R.id.loading_layout_result)));
            int screenWidth = AppUtils.getScreenWidth();
            VerticalGridPresenter.ViewHolder holder = historyFragment.gridViewHolder;
            // Integer width per column: if dp2px(152) gives 304 px, a 1920 px wide screen yields
            // (1920 - 304) / 4 = 404 px.
            holder.getGridView().setColumnWidth((screenWidth - AppUtils.dp2px(152.0F)) / 4);
            View layoutRoot = historyFragment.getView();
            FrameLayout layout = (LoadingLayout) (layoutRoot != null ? layoutRoot.findViewById(R.id.loading_layout_result) : null);
            Presenter.ViewHolder gridHolder = historyFragment.gridViewHolder;
            // The grid view is added to the layout first, then the presenter binds it to the
            // fragment's data adapter.
            layout.addView(gridHolder.view);
            ((SearchVerticalGridPresenter) historyFragment.getMGridPresenter()).onBindViewHolder(historyFragment.gridViewHolder, historyFragment.getDataAdapter());
        }
        // The ids are assigned before loadGospelData is called, and this happens on every update
        // whether or not the grid was just created.
        historyFragment.videoIds = list;
        historyFragment.loadGospelData();
    }
}
