package app.playlist.ui2;

import android.view.View;

import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.model.Playlist;
import org.cylebex.cagtv.playlist.PlaylistFragment;
import org.cylebex.cagtv.playlist.PlaylistFragmentPlaylistAdapterOnBindClosure1x1;

public final class PlaylistItemFocusListener implements View.OnFocusChangeListener {
    public final PlaylistFragment fragment;
    public final Playlist item;
    public final ViewHolder holder;
    public final PlaylistFragment.PlaylistAdapter adapter;
    
    public PlaylistItemFocusListener(PlaylistFragment fragment, Playlist item,
                              ViewHolder holder, PlaylistFragment.PlaylistAdapter adapter) {
        this.fragment = fragment;
        this.item = item;
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.scrollPlaylistPanel(true);
            if (item.isCreatePlaylist()) {
                fragment.getHandler().removeCallbacks(fragment.getRefreshRunnable());
            } else {
                int position = holder.getAdapterPosition();
                // Mask 2 leaves the delay at its default value
                PlaylistFragment.postDelayedRunnable(fragment,
                    new PlaylistFragmentPlaylistAdapterOnBindClosure1x1(adapter, view, item, position), 0L, 2);
            }
        } else {
            fragment.scheduleLayoutUpdate();
        }
    }
}
