/*
 * Starts playing a tapped featured video within the fragment's current playlist and logs the
 * click. The player helper receives the item and the playlist, together with the first loaded
 * video's id and the fragment's page token.
 */
package app.home.listeners;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialogs.ScreenTracker;
import org.cylebex.arch.model.GospelVideo;
import org.cylebex.arch.model.HomeModel;
import org.cylebex.cagtv.phone.home.FeaturedFragment;
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;

public final class FeaturedVideoClickListener implements View.OnClickListener {
    public final GospelVideo item;
    public final FeaturedFragment fragment;

    public FeaturedVideoClickListener(GospelVideo item, FeaturedFragment fragment) {
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        GospelVideo item = this.item;
        FeaturedFragment _this = this.fragment;
        ArrayList<GospelVideo> arrayList = _this.getPlaylist();
        List<HomeModel.ListBean.VideoListBean> videoList = _this.getVideoListBeans();
        Objects.requireNonNull(videoList);
        String videoId = videoList.get(0).getVideoId();
        // A null id for the first video is sent as an empty string. The list itself must be
        // non-null, as checked above.
        AbsVideoPlayerHelper.Companion.start(item, arrayList, videoId == null ? "" : videoId, _this.getPageToken(), false, true);
        ScreenTracker.Companion.logVideoClick("首页");
    }
}
