package app.more.listeners;

import android.os.Bundle;
import android.view.View;

import app.dialogs.ScreenTracker;
import app.locale.LocaleHelper;
import app.utils.AppUtils;
import org.cylebex.cagtv.phone.app.PhoneApp;
import org.cylebex.cagtv.phone.more.MessageActivity;

public final class MessageClickListener implements View.OnClickListener {
    public static final MessageClickListener instance = new MessageClickListener();

    @Override
    final public void onClick(View receiver) {
        AppUtils.startActivity(MessageActivity.class);
        ScreenTracker.Companion events = ScreenTracker.Companion;
        Bundle bundle = new Bundle();
        bundle.putString("语言", LocaleHelper.INSTANCE.getApiLanguage2());
        PhoneApp.getInstance().getAnalytics().logEvent("更多我的消息", bundle);
    }
}
