/*
 * Runnable that switches the video list's LoadingLayout to its error state and then calls
 * updateEditButtonFocus(true) on the fragment.
 */
package app.playlist.ui2;

import android.view.View;

import org.cylebex.arch.views.LoadingLayout;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class LoadingStartTask implements Runnable {
    public final PlaylistFragment fragment;
    
    public LoadingStartTask(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        View view = fragment.getView();
        // The task does nothing if the fragment no longer has a view when it runs.
        if (view == null) {
            return;
        }
        ((LoadingLayout) view.findViewById(R.id.fl_video_list)).showError();
        fragment.updateEditButtonFocus(true);
    }
}
