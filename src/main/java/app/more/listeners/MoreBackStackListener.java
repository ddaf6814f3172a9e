/*
 * Records a screen view for the more page whenever its child back stack changes and the more root
 * container holds no child fragment.
 */
package app.more.listeners;

import androidx.fragment.app.FragmentManager;

import app.dialogs.ScreenTracker;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MoreFragment;

public final class MoreBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MoreFragment fragment;

    @Override
    public final void onBackStackChanged() {
        if (fragment.getChildFragmentManager().findFragmentById(R.id.rl_more_root) == null) {
            // The class recorded is fixed to MoreFragment, not taken from the instance.
            ScreenTracker.Companion.trackScreenClass(MoreFragment.class);
        }
    }

    public MoreBackStackListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
