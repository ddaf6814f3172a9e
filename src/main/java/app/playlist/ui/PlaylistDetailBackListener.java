/*
 * Handles the detail screen's back button by popping the latest entry of the parent fragment's
 * child back stack, which is where the open listeners place the detail screen.
 */
package app.playlist.ui;

import android.view.View;

import org.cylebex.cagtv.phone.playlists.PlaylistDetailFragment;

public final class PlaylistDetailBackListener implements View.OnClickListener {
    public final PlaylistDetailFragment fragment;

    public PlaylistDetailBackListener(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.requireParentFragment().getChildFragmentManager().popBackStack();
    }
}
