package app.playlist.ui2;

import android.view.View;

import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class PlaylistFocusListener implements View.OnFocusChangeListener {
    public final PlaylistFragment fragment;
    
    public PlaylistFocusListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.scrollPlaylistPanel(true);
            // Mask 2 leaves the delay at its default value
            PlaylistFragment.postDelayedRunnable(fragment,
                fragment.getOnWatchLaterSelected(), 0L, 2);
        } else {
            fragment.scheduleLayoutUpdate();
        }
    }
}
