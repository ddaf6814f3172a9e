/*
 * Click handler bound to one playlist row. The create-playlist entry opens the edit dialog with
 * false. Any other item goes to the adapter's selectItem together with the clicked view.
 */
package app.playlist.ui2;

import android.view.View;

import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.model.Playlist;
import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class PlaylistItemClickListener implements View.OnClickListener {
    /**
     * The item is fixed when the row is bound, while the position is read from the holder at click
     * time.
     */
    public final Playlist item;
    public final PlaylistFragment fragment;
    public final ViewHolder holder;
    public final PlaylistFragment.PlaylistAdapter adapter;
    
    public PlaylistItemClickListener(Playlist item, PlaylistFragment fragment,
                              ViewHolder holder, PlaylistFragment.PlaylistAdapter adapter) {
        this.item = item;
        this.fragment = fragment;
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(View view) {
        if (item.isCreatePlaylist()) {
            fragment.showEditPlaylistDialog(false);
        } else {
            // The position is read on each click instead of being stored, so a row that has moved
            // since binding reports its current index.
            int position = holder.getAdapterPosition();
            adapter.selectItem(view, item, position);
        }
    }
}
