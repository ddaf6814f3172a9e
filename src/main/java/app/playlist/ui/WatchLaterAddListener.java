/*
 * Opens the action menu for a video in the watch-later section of the playlists screen. It passes
 * the watch-later playlist and the tapped video to the fragment's AddToPlayListHelper.
 */
package app.playlist.ui;

import android.view.View;

import org.cylebex.arch.model.GospelVideo;
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper;
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment;
import org.cylebex.cagtv.phone.playlists.PlaylistsFragmentBindWatchLaterOnBindClosure2x2x1;

public final class WatchLaterAddListener implements View.OnClickListener {
    public final PlaylistsFragment fragment;
    public final GospelVideo item;

    public WatchLaterAddListener(PlaylistsFragment playlistsFragment, GospelVideo gospelVideo) {
        this.fragment = playlistsFragment;
        this.item = gospelVideo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddToPlayListHelper helper = (AddToPlayListHelper) this.fragment.addToPlayListHelperLazy.getValue();
        // Unlike the detail screen, no first callback is given; only the second closure, bound to
        // this fragment and video, lets the helper report back.
        helper.onPlaylistVideoMore(view, this.fragment.getWatchLaterPlaylist(), this.item, null,
                new PlaylistsFragmentBindWatchLaterOnBindClosure2x2x1(this.fragment, this.item));
    }
}
