package app.home.ui;

import android.os.Bundle;
import android.view.View;

import app.common.ScreenTracker;
import app.locale.LocaleHelper;

import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.home.VideoDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;

    @Override
    public final void onClick(View view) {
        VideoDetailActivity videoDetailActivity = this.activity;
        VideoDetailActivity.Companion companion = VideoDetailActivity.Companion;
        Intrinsics.checkNotNullParameter(videoDetailActivity, "this$0");
        videoDetailActivity.showAddToPlaylist();
        ScreenTracker.Events tracker = ScreenTracker.Events;
        Bundle params = new Bundle();
        params.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        App.getInstance().getAnalytics().logEvent("详情页添加到列表", params);
    }

    public AddToPlaylistClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }
}
