package app.playlist.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class TouchFocusResetListener implements View.OnTouchListener {
    public final PlaylistFragment fragment;
    
    public TouchFocusResetListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The focus target is never assigned, so requestFocus() throws here
            ViewGroup viewGroup = null;
            viewGroup.requestFocus();
            
            fragment.scrollPlaylistPanel(false);
        }
        return false;
    }
}
