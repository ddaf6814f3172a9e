/*
 * Forwards each click on the view to the contact fragment's onViewFocused routine, the same
 * routine the contact focus listeners run when a view gains focus.
 */
package app.settings.contact;

import android.view.View;

import org.cylebex.cagtv.settings.ContactUsFragment;

import app.utils.ImageLoader;

public final class ContactClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public ContactClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onClick(View view) {
        ContactUsFragment contactUsFragment = this.fragment;
        contactUsFragment.onViewFocused();
    }
}
