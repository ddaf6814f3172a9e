/*
 * Switches the play-history loading layout to its error state when run.
 */
package app.playhistory.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.cylebex.arch.views.LoadingLayout;
import org.cylebex.cagtv.R;
import org.cylebex.cagtv.playHistory.PlayHistoryFragment;

public final class PlayHistoryLoadingRunnable implements Runnable {
    public final PlayHistoryFragment fragment;

    public PlayHistoryLoadingRunnable(PlayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment historyFragment = fragment;
        // Expects the fragment's view and its loading_layout_result view to exist at run time,
        // since the lookup result is cast and used directly.
        View root = historyFragment.getView();
        ((LoadingLayout) (root == null ? null : root.findViewById(R.id.loading_layout_result))).showError();
    }
}
