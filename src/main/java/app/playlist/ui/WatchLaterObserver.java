/*
 * Copies each update of the stored watch-later playlist into the fragment's own watch-later
 * object, then reloads its videos so the section shows the new contents.
 */
package app.playlist.ui;

import androidx.lifecycle.Observer;

import org.cylebex.arch.model.Playlist;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment;

import app.utils.AppUtils;

public final class WatchLaterObserver implements Observer<Object> {
    public final PlaylistsFragment fragment;

    public WatchLaterObserver(PlaylistsFragment playlistsFragment) {
        this.fragment = playlistsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlaylistsFragment fragment = this.fragment;
        Playlist playlist = (Playlist) obj;
        // Fields are copied into the existing object rather than swapping it, so later readers of
        // getWatchLaterPlaylist(), such as the detail opener, get current data. The cast expects a
        // non-null playlist.
        fragment.getWatchLaterPlaylist().setVideoIds(playlist.getVideoIds());
        fragment.getWatchLaterPlaylist().setCreateTime(playlist.getCreateTime());
        fragment.getWatchLaterPlaylist().setPlaylistId(playlist.getPlaylistId());
        // The name comes from the string resource for the activity instead of the stored value, so
        // it follows the activity's language.
        fragment.getWatchLaterPlaylist().setPlaylistName(AppUtils.getString(R.string.playlist_watch_later, fragment.requireActivity()));
        fragment.loadWatchLaterVideos();
    }
}
