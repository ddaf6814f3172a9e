/*
 * Runnable meant to be posted: if focus sits inside the video list, it collapses the playlist
 * panel and cancels the pending refresh runnable.
 */
package app.playlist.ui2;

import android.view.View;

import org.cylebex.arch.views.LoadingLayout;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.playlist.PlaylistFragment;

public final class FocusResetTask implements Runnable {
    public final PlaylistFragment fragment;
    
    public FocusResetTask(PlaylistFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        View view = fragment.getView();
        // getView() is null once the fragment's view is gone, so a task that runs late exits here.
        if (view == null) {
            return;
        }
        // scrollPlaylistPanel(false) undoes the true call made when a playlist row gains focus.
        // Removing the refresh runnable from the handler stops a queued playlist action from
        // firing after focus has moved to the videos.
        if (((LoadingLayout) view.findViewById(R.id.fl_video_list)).getFocusedChild() != null) {
            fragment.scrollPlaylistPanel(false);
            fragment.getHandler().removeCallbacks(fragment.getRefreshRunnable());
        }
    }
}
