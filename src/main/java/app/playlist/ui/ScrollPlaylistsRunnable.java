/*
 * Stops any fling or smooth scroll in the playlists RecyclerView when run. It does nothing if the
 * fragment's view or the list is not there.
 */
package app.playlist.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment;

public final class ScrollPlaylistsRunnable implements Runnable {
    public final PlaylistsFragment fragment;

    public ScrollPlaylistsRunnable(PlaylistsFragment playlistsFragment) {
        this.fragment = playlistsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View root = this.fragment.getView();
        // getView() is null before the view is created and after it is destroyed, and both cases
        // skip the stop.
        RecyclerView recyclerView = (RecyclerView) (root == null ? null : root.findViewById(R.id.rv_playlist));
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }
}
