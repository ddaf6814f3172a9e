/*
 * Opens the language picker as a full-screen fragment shown on the host activity's support
 * fragment manager.
 */
package app.more.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.cylebex.cagtv.phone.base.FullScreenFragment;
import org.cylebex.cagtv.phone.more.LanguageFragment;
import org.cylebex.cagtv.phone.more.MoreFragment;

public final class LanguageClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    @Override
    final public void onClick(View receiver) {
        MoreFragment fragment = this.fragment;
        FullScreenFragment languageFragment = new LanguageFragment();
        // requireActivity throws if the More fragment is not attached, so this click must arrive
        // while the fragment is hosted.
        FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
        languageFragment.show(manager);
    }

    public LanguageClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
