/*
 * Touch listener that, on each finger-down, gives the video grid focus and collapses the playlist
 * panel.
 */
package app.playlist.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridPresenter;

import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class TouchFocusResetListener implements View.OnTouchListener {
    public final PlaylistFragment fragment;
    
    public TouchFocusResetListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN is handled, so one gesture triggers this once. Returning false leaves
        // the event unconsumed, so the view still gets its normal touch and click handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            VerticalGridPresenter.ViewHolder viewHolder = fragment.gridViewHolder;
            ViewGroup viewGroup = viewHolder != null ? viewHolder.getGridView() : null;
            if (viewGroup != null) viewGroup.requestFocus();
            
            fragment.scrollPlaylistPanel(false);
        }
        return false;
    }
}
