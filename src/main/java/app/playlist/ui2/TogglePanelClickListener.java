/*
 * Click handler that opens the fragment's edit-playlist dialog with true.
 * PlaylistItemClickListener opens the same dialog with false for the create-playlist entry.
 */
package app.playlist.ui2;

import android.view.View;

import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class TogglePanelClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;
    
    public TogglePanelClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        fragment.showEditPlaylistDialog(true);
    }
}
