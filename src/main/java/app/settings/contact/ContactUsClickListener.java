/*
 * Click listener that ignores the clicked view and only calls notifyFragmentActive on the
 * ContactUsFragment it was built with.
 */
package app.settings.contact;

import android.view.View;

import app.utils.ImageLoader;

import org.cylebex.cagtv.settings.ContactUsFragment;

public final class ContactUsClickListener implements View.OnClickListener {
    public final ContactUsFragment $fragment;

    public ContactUsClickListener(ContactUsFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onClick(View view) {
        this.$fragment.notifyFragmentActive();
    }
}
