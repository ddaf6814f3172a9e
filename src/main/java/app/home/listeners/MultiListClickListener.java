/*
 * Loads more videos into the multi-list fragment on a click by calling loadVideos with false. The
 * clicked view is not consulted.
 */
package app.home.listeners;

import android.view.View;

import org.cylebex.cagtv.phone.home.MultiListFragment;

public final class MultiListClickListener implements View.OnClickListener {
    public final MultiListFragment fragment;
    public MultiListClickListener(MultiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MultiListFragment _this = this.fragment;
        int START_INDEX = MultiListFragment.START_INDEX;
        _this.loadVideos(false);
    }
}
