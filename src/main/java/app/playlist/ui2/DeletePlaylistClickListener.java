/*
 * Click handler that asks the user to confirm before acting on the fragment's selected playlist.
 * It reads the selection when the click happens, so the dialog always concerns whatever is
 * selected at that moment.
 */
package app.playlist.ui2;

import android.view.View;

import org.cylebex.arch.model.Playlist;
import org.cylebex.cagtv.playlist.PlaylistFragment;
import org.cylebex.cagtv.playlist.PlaylistFragmentShowDeletePlaylistDialogClosure;

import app.dialog2.MessageDialog;

import app.utils.AppUtils;

import app.utils.ImageLoader;

public final class DeletePlaylistClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;
    
    public DeletePlaylistClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        Playlist current = fragment.selectedPlaylist;
        // A click does nothing when there is no selection, when the selection is the
        // create-playlist entry or when it is the watch-later list. Only ordinary playlists reach
        // the dialog.
        if (current == null || current.isCreatePlaylist() || fragment.selectedPlaylist.isWatchLater())
            return;
        String message = AppUtils.getString(2131820857,
            fragment.getContext());
        MessageDialog messageDialog = new MessageDialog(message);
        // The confirm action is attached before show(), so it is already in place when the dialog
        // becomes usable.
        messageDialog.setOnConfirm(
            new PlaylistFragmentShowDeletePlaylistDialogClosure(fragment));
        messageDialog.show();
    }
}
