/*
 * Reloads the home fragment's content on a click by calling its lazyLoad method directly. The
 * clicked view itself is ignored.
 */
package app.home.listeners;

import android.view.View;

import org.cylebex.cagtv.phone.home.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        HomeFragment this$0 = this.fragment;
        HomeFragment.Companion companion = HomeFragment.Companion;
        this$0.lazyLoad();
    }
}
