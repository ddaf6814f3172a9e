package app.home.ui;

import android.os.Bundle;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import androidx.leanback.widget.ListRow;

import app.common.ScreenTracker;
import app.locale.LocaleHelper;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.home.VideoDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailItemClickListener implements OnItemViewClickedListener {
    public final VideoDetailActivity activity;

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        VideoDetailActivity activity = this.activity;
        ListRow clickedRow = (ListRow) row;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        VideoDetailActivity.Companion companion = VideoDetailActivity.Companion;
        activity.saveProgress();
        if (item instanceof GospelVideo) {
            activity.setCurrentVideo((GospelVideo) item);
            activity.updateDetailViews();
            activity.loadVideo(activity.getCurrentVideo());
            activity.updatePlayButtons();
            ScreenTracker.Events tracker = ScreenTracker.Events;
            Bundle params = new Bundle();
            params.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
            App.getInstance().getAnalytics().logEvent("详情页接下来播放", params);
        }
    }

    public VideoDetailItemClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }
}
