/*
 * Reloads the contact-us screen on click by running the activity's initViews again; nothing else
 * is reset first.
 */
package app.more.listeners;

import android.view.View;

import app.utils.ImageLoader;
import org.cylebex.cagtv.phone.more.ContactUsActivity;

public final class ContactUsReloadClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.initViews();
    }

    public ContactUsReloadClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }
}
