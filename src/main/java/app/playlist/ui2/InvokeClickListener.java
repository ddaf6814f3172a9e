/*
 * Click handler that runs the fragment's onWatchLaterSelected action at once.
 * PlaylistFocusListener posts the same action with a delay when focus arrives. The clicked view is
 * ignored.
 */
package app.playlist.ui2;

import android.view.View;

import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class InvokeClickListener implements View.OnClickListener {
    public final PlaylistFragment fragment;
    
    public InvokeClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        fragment.onWatchLaterSelected.invoke();
    }
}
