/*
 * Opens the create-playlist dialog when the playlists screen's button is clicked. It goes through
 * the fragment's AddToPlayListHelper, passing the two nulls and a fixed source label.
 */
package app.playlist.ui;

import android.content.Context;
import android.view.View;

import org.cylebex.cagtv.phone.addto.AddToPlayListHelper;
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment;

public final class AddToPlaylistButtonListener implements View.OnClickListener {
    public final PlaylistsFragment fragment;

    public AddToPlaylistButtonListener(PlaylistsFragment playlistsFragment) {
        this.fragment = playlistsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddToPlayListHelper helper = (AddToPlayListHelper) this.fragment.addToPlayListHelperLazy.getValue();
        // requireContext throws when the fragment is detached, so the dialog can only be opened
        // from an attached screen.
        Context context = this.fragment.requireContext();
        helper.showCreatePlaylistDialog(context, null, null, "\u64ad\u653e\u5217\u8868\u9875");
    }
}
