package app.home.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import androidx.leanback.widget.ListRow;

import app.common.ScreenTracker;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.home.HomePageFragment;
import org.cylebex.cagtv.utils.IntentUtil;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class HomePageItemClickListener implements OnItemViewClickedListener {
    public final HomePageFragment fragment;

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        HomePageFragment fragment = this.fragment;
        ListRow clickedRow = (ListRow) row;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (item instanceof GospelVideo) {
            IntentUtil.Companion companion = IntentUtil.Companion;
            IntentUtil util = companion.getInstance();
            AppCompatActivity appCompatActivity = (AppCompatActivity) fragment.requireActivity();
            Intrinsics.checkNotNull(appCompatActivity);
            // Mask 32 makes the sixth argument take its default value
            util.openVideoDetail(appCompatActivity, (GospelVideo) item, fragment.getPage(), fragment.getVideoId(), fragment.getAllVideos(), false);
            ScreenTracker.Events.logVideoCellClick("首页");
        }
    }

    public HomePageItemClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }
}
