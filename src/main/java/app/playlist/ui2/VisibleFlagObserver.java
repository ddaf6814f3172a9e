/*
 * LiveData observer that sets the fragment's needsRefresh flag on every change. The Boolean value
 * itself is ignored, whether it is true, false or null.
 */
package app.playlist.ui2;

import androidx.lifecycle.Observer;

import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class VisibleFlagObserver implements Observer<Boolean> {
    public final PlaylistFragment fragment;
    
    public VisibleFlagObserver(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Boolean visible) {
        fragment.needsRefresh = true;
    }
}
