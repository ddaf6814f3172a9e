/*
 * Opens the detail screen for the watch-later playlist by adding a new PlaylistDetailFragment into
 * the playlists fragment's own container. The playlist is passed as a parcelable argument under
 * the key "playlist". The transaction goes on the back stack, so system back or the detail
 * screen's back button returns to the list.
 */
package app.playlist.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment;
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment;

public final class OpenPlaylistDetailListener implements View.OnClickListener {
    public final PlaylistsFragment fragment;

    public OpenPlaylistDetailListener(PlaylistsFragment playlistsFragment) {
        this.fragment = playlistsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaylistsFragment fragment = this.fragment;
        FragmentManager manager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment detail = new PlaylistDetailFragment();
        Bundle bundle = new Bundle();
        // Read at click time, so it carries whatever WatchLaterObserver last copied into the
        // fragment's watch-later object.
        bundle.putParcelable("playlist", fragment.getWatchLaterPlaylist());
        detail.setArguments(bundle);
        // add rather than replace keeps the list fragment underneath, and the class-name tag
        // allows a later lookup by tag.
        transaction.add(R.id.rl_playlist_root, detail, PlaylistDetailFragment.class.getName());
        // Caps the new fragment at RESUMED so it becomes fully active once the transaction runs.
        transaction.setMaxLifecycle(detail, Lifecycle.State.RESUMED);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
