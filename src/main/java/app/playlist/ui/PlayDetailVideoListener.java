package app.playlist.ui;

import android.view.View;

import java.util.ArrayList;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment;
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;

import app.dialogs.ScreenTracker;

public final class PlayDetailVideoListener implements View.OnClickListener {
    public final PlaylistDetailFragment fragment;
    public final GospelVideo item;

    public PlayDetailVideoListener(GospelVideo gospelVideo, PlaylistDetailFragment playlistDetailFragment) {
        this.item = gospelVideo;
        this.fragment = playlistDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // the first entry of the list is not a video, so it is left out of the queue
        ArrayList videos = this.fragment.videos;
        AbsVideoPlayerHelper.Companion.start(this.item,
                new ArrayList<>(videos.subList(1, videos.size())), "", "", true, true);
        ScreenTracker.Companion.logVideoClick("\u64ad\u653e\u5217\u8868\u9875");
    }
}
