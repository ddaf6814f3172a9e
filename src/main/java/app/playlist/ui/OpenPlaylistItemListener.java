/*
 * Opens the detail screen for one playlist fixed at construction, the same way as the watch-later
 * opener. A fresh PlaylistDetailFragment gets the playlist under the "playlist" key and is added
 * over the list in the child container with a back-stack entry.
 */
package app.playlist.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import org.cylebex.arch.model.Playlist;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment;
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment;

public final class OpenPlaylistItemListener implements View.OnClickListener {
    public final PlaylistsFragment fragment;
    public final Playlist playlist;

    public OpenPlaylistItemListener(PlaylistsFragment playlistsFragment, Playlist playlist) {
        this.fragment = playlistsFragment;
        this.playlist = playlist;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentManager manager = this.fragment.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment detail = new PlaylistDetailFragment();
        Bundle bundle = new Bundle();
        // Unlike the watch-later opener, this is the playlist captured when the listener was bound
        // to its row, not one re-read from the fragment on click.
        bundle.putParcelable("playlist", this.playlist);
        detail.setArguments(bundle);
        transaction.add(R.id.rl_playlist_root, detail, PlaylistDetailFragment.class.getName());
        transaction.setMaxLifecycle(detail, Lifecycle.State.RESUMED);
        // This entry is what PlaylistDetailBackListener and DeletePlaylistListener pop to return
        // to the list; without it the detail screen could not be removed by popping.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
