/*
 * Runnable that makes the ContactUsFragment's contact_us_root view focusable, both normally and in
 * touch mode, looking the view up anew for each call.
 */
package app.settings.contact;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.settings.ContactUsFragment;
import org.cylebex.cagtv.views.ContactUsRootView;

public final class ContactRootFocusRunnable implements Runnable {
    public final ContactUsFragment $fragment;

    public ContactRootFocusRunnable(ContactUsFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.$fragment;
        View view = fragment.getView();
        ((ContactUsRootView) (view == null ? null : view.findViewById(R.id.contact_us_root))).setFocusable(true);
        View view1 = fragment.getView();
        ((ContactUsRootView) (view1 != null ? view1.findViewById(R.id.contact_us_root) : null))
                .setFocusableInTouchMode(true);
    }
}
