package app.home.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import androidx.leanback.widget.ListRow;

import java.util.ArrayList;

import app.common.ScreenTracker;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.home.HomeDetailFragment;
import org.cylebex.cagtv.utils.IntentUtil;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDetailItemClickListener implements OnItemViewClickedListener {
    public final HomeDetailFragment fragment;

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        HomeDetailFragment fragment = this.fragment;
        ListRow clickedRow = (ListRow) row;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (item instanceof GospelVideo) {
            IntentUtil.Companion companion = IntentUtil.Companion;
            IntentUtil util = companion.getInstance();
            AppCompatActivity appCompatActivity = (AppCompatActivity) fragment.requireActivity();
            Intrinsics.checkNotNull(appCompatActivity);
            ArrayList<GospelVideo> allVideos = fragment.getAllVideos();
            Intrinsics.checkNotNull(allVideos);
            // Mask 32 makes the sixth argument take its default value
            util.openVideoDetail(appCompatActivity, (GospelVideo) item, fragment.getPageToken(), fragment.getVideoListId(), allVideos, false);
        }
        ScreenTracker.Events.logVideoCellClick("列表页");
    }

    public HomeDetailItemClickListener(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }
}
