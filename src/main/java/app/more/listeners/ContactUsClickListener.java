package app.more.listeners;

import android.os.Bundle;
import android.view.View;

import app.dialogs.ScreenTracker;
import app.locale.LocaleHelper;
import app.utils.AppUtils;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.ContactUsActivity;

public final class ContactUsClickListener implements View.OnClickListener {
    public static final ContactUsClickListener instance = new ContactUsClickListener();

    @Override
    final public void onClick(View receiver) {
        AppUtils.startActivity(ContactUsActivity.class);
        ScreenTracker.Companion events = ScreenTracker.Companion;
        Bundle bundle = new Bundle();
        bundle.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多联系我们", bundle);
    }
}
