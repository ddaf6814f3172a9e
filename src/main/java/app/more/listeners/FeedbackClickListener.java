package app.more.listeners;

import android.os.Bundle;
import android.view.View;

import app.dialogs.ScreenTracker;
import app.locale.LocaleHelper;
import app.utils.AppUtils;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public static final FeedbackClickListener instance = new FeedbackClickListener();

    @Override
    final public void onClick(View receiver) {
        AppUtils.startActivity(FeedbackActivity.class);
        ScreenTracker.Companion events = ScreenTracker.Companion;
        Bundle Bundle = new Bundle();
        Bundle.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多意见反馈", Bundle);
    }
}
