package app.home.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import g.p.h.t0;

import app.common.ScreenTracker;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.home.HomePageFragment;
import org.cylebex.cagtv.utils.IntentUtil;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class HomePageItemClickListener implements OnItemViewClickedListener {
    public final HomePageFragment fragment;

    @Override
    public final void a(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
        HomePageFragment fragment = this.fragment;
        t0 clickedRow = (t0) row;
        KProperty<Object>[] delegatedProperties = HomePageFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (item instanceof GospelVideo) {
            IntentUtil companion = IntentUtil.Companion;
            IntentUtil util = IntentUtil.getInstance();
            AppCompatActivity appCompatActivity = fragment.activity;
            Intrinsics.checkNotNull(appCompatActivity);
            // Mask 32 makes the sixth argument take its default value
            IntentUtil.openVideoDetail$default(util, appCompatActivity, (GospelVideo) item, fragment.page, fragment.videoId, fragment.allVideos, false, 32);
            ScreenTracker.Events.logVideoCellClick("首页");
        }
    }

    public HomePageItemClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }
}
