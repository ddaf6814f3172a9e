package app.more.listeners;

import android.view.View;

import app.utils.ImageLoader;
import org.cylebex.cagtv.phone.more.ContactUsActivity;
import org.cylebex.cagtv.phone.more.ContactUsActivity$loadData$1;

public final class ContactUsReloadClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    @Override
    public final void onClick(View view) {
        ImageLoader.retry(new ContactUsActivity$loadData$1(activity));
    }

    public ContactUsReloadClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }
}
