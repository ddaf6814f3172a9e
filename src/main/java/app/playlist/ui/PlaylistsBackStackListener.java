/*
 * Whenever the back stack changes, checks whether the playlists container holds no fragment. If
 * so, it reports the playlists screen class to the screen tracker.
 */
package app.playlist.ui;

import androidx.fragment.app.FragmentManager;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment;

import app.dialogs.ScreenTracker;

public final class PlaylistsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final PlaylistsFragment fragment;

    public PlaylistsBackStackListener(PlaylistsFragment playlistsFragment) {
        this.fragment = playlistsFragment;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        // An empty container means no detail screen is stacked over the list; while one remains,
        // nothing is tracked.
        if (this.fragment.getChildFragmentManager().findFragmentById(R.id.rl_playlist_root) == null) {
            ScreenTracker.Companion.trackScreenClass(PlaylistsFragment.class);
        }
    }
}
