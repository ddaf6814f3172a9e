package app.home.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import g.p.h.t0;

import java.util.ArrayList;

import app.common.ScreenTracker;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.home.HomeDetailFragment;
import org.cylebex.cagtv.utils.IntentUtil;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDetailItemClickListener implements OnItemViewClickedListener {
    public final HomeDetailFragment fragment;

    @Override
    public final void a(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        HomeDetailFragment fragment = this.fragment;
        t0 clickedRow = (t0) row;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (item instanceof GospelVideo) {
            IntentUtil companion = IntentUtil.Companion;
            IntentUtil util = IntentUtil.getInstance();
            AppCompatActivity appCompatActivity = fragment.activity;
            Intrinsics.checkNotNull(appCompatActivity);
            ArrayList<GospelVideo> allVideos = fragment.allVideos;
            Intrinsics.checkNotNull(allVideos);
            // Mask 32 makes the sixth argument take its default value
            IntentUtil.openVideoDetail$default(util, appCompatActivity, (GospelVideo) item, fragment.pageToken, fragment.videoListId, allVideos, false, 32);
        }
        ScreenTracker.Events.logVideoCellClick("列表页");
    }

    public HomeDetailItemClickListener(HomeDetailFragment homeDetailFragment) {
        this.fragment = homeDetailFragment;
    }
}
