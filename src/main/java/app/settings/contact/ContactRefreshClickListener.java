/*
 * Forces the contact fragment to reload its data when the view is clicked.
 */
package app.settings.contact;

import android.view.View;

import org.cylebex.cagtv.settings.ContactUsFragment;

public final class ContactRefreshClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public ContactRefreshClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onClick(View view) {
        ContactUsFragment contactUsFragment = this.fragment;
        // The stored load time is zeroed before the call, so loadData(true) always starts from a
        // zero timestamp.
        contactUsFragment.lastLoadTime = 0L;
        contactUsFragment.loadData(true);
    }
}
