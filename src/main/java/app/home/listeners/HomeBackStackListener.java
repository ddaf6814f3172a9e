/*
 * Reports the home screen to screen tracking whenever the child back stack changes and no fragment
 * is left in the home root container. That happens, for example, once a search or video list
 * screen added there has been popped.
 */
package app.home.listeners;

import androidx.fragment.app.FragmentManager;

import app.dialogs.ScreenTracker;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.home.HomeFragment;

public final class HomeBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final HomeFragment fragment;

    public HomeBackStackListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        HomeFragment this$0 = this.fragment;
        HomeFragment.Companion companion = HomeFragment.Companion;
        if (this$0.getChildFragmentManager().findFragmentById(R.id.rl_home_root) == null) {
            ScreenTracker.Companion.trackScreenClass(HomeFragment.class);
        }
    }
}
