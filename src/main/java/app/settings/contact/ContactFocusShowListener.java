/*
 * Runs the contact fragment's onViewFocused routine when the view gains focus and ignores focus
 * loss; its behaviour is identical to ContactFocusScrollListener, and only the class differs.
 */
package app.settings.contact;

import android.view.View;

import org.cylebex.cagtv.settings.ContactUsFragment;

import app.utils.ImageLoader;

public final class ContactFocusShowListener implements View.OnFocusChangeListener {
    public final ContactUsFragment fragment;

    public ContactFocusShowListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ContactUsFragment contactUsFragment = this.fragment;
        if (hasFocus) {
            contactUsFragment.onViewFocused();
        }
    }
}
