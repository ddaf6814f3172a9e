/*
 * Focus listener that acts only when its view gains focus, calling scrollPlaylistPanel(false);
 * losing focus does nothing. Attached to a view outside the playlist, it closes the panel as focus
 * enters that view.
 */
package app.playlist.ui2;

import android.view.View;

import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class PlaylistFocusLostListener implements View.OnFocusChangeListener {
    public final PlaylistFragment fragment;
    
    public PlaylistFocusLostListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.scrollPlaylistPanel(false);
        }
    }
}
