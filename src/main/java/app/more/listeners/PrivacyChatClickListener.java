/*
 * Opens the privacy chat screen on click by creating a new PrivacyChatFragment each time and
 * showing it.
 */
package app.more.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.cylebex.cagtv.phone.base.FullScreenFragment;
import org.cylebex.cagtv.phone.more.PrivacyChatFragment;
import org.cylebex.cagtv.phone.more.PrivacyFragment;

public final class PrivacyChatClickListener implements View.OnClickListener {
    public final PrivacyFragment fragment;

    @Override
    public final void onClick(View view) {
        FullScreenFragment chatFragment = new PrivacyChatFragment();
        // The hosting activity's support fragment manager is used rather than the privacy
        // fragment's child manager, so the chat fragment is not nested under it.
        FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
        chatFragment.show(manager);
    }

    public PrivacyChatClickListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }
}
