/*
 * Starts playback of a video tapped on the playlists screen, giving the player the fragment's
 * whole video list as the queue. It then records the playlist page as the play source.
 */
package app.playlist.ui;

import android.view.View;

import java.util.ArrayList;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment;
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper;

import app.dialogs.ScreenTracker;

public final class PlayPlaylistsVideoListener implements View.OnClickListener {
    public final PlaylistsFragment fragment;
    public final GospelVideo item;

    public PlayPlaylistsVideoListener(GospelVideo gospelVideo, PlaylistsFragment playlistsFragment) {
        this.item = gospelVideo;
        this.fragment = playlistsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Unlike the detail screen's listener, no leading entry is skipped, and the cast requires
        // getVideos() to return an ArrayList at runtime.
        AbsVideoPlayerHelper.Companion.start(this.item,
                (ArrayList) this.fragment.getVideos(), "", "", true, true);
        ScreenTracker.Companion.trackPlaySource("\u64ad\u653e\u5217\u8868\u9875");
    }
}
