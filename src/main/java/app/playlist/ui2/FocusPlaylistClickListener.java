/*
 * Click handler that makes the fragment's selected playlist the current one and then moves focus
 * to the playlist container.
 */
package app.playlist.ui2;

import android.view.View;
import android.widget.LinearLayout;

import org.cylebex.arch.model.Playlist;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class FocusPlaylistClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;
    
    public FocusPlaylistClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        Playlist playlist = fragment.selectedPlaylist;
        // With no selection the click does nothing. setCurrentPlaylist receives true as its second
        // argument. Focus moves to ll_playlist only when the fragment's root view exists and
        // contains that layout.
        if (playlist != null) {
            fragment.setCurrentPlaylist(playlist, true);
            View rootView = fragment.getView();
            LinearLayout llPlaylist = (LinearLayout) (rootView == null ? null : rootView.findViewById(R.id.ll_playlist));
            if (llPlaylist != null) llPlaylist.requestFocus();
        }
    }
}
