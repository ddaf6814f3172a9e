/*
 * Closes the privacy page on click. On tablets it is dismissed as a dialog; on phones the
 * activity's fragment back stack is popped instead.
 */
package app.more.listeners;

import android.view.View;

import app.utils.AppUtils;
import org.cylebex.cagtv.phone.more.PrivacyFragment;

public final class PrivacyLoginClickListener implements View.OnClickListener {
    public final PrivacyFragment fragment;

    @Override
    public final void onClick(View view) {
        if (AppUtils.isTablet()) {
            fragment.dismiss();
        } else {
            fragment.requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public PrivacyLoginClickListener(PrivacyFragment fragment) {
        this.fragment = fragment;
    }
}
