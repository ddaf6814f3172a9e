/*
 * Applies a language change once the user confirms the dialog. It moves the radio check to the
 * chosen row and resets state tied to the old language: home retry count, downloads, app-start
 * refresh data, chat notifications and Glide's memory cache. It then saves the new locale, applies
 * it to the app and launches a coroutine in the fragment to finish the switch.
 */
package app.more.listeners;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;

import app.dialogs.ScreenTracker;
import app.locale.LocaleHelper;
import org.lorsavan.livechat.ChatConfig;
import org.cylebex.arch.app.ArchApp;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.model.LocalEntity;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.app.AppStart;
import org.cylebex.cagtv.phone.app.PhoneApp;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import org.cylebex.cagtv.phone.home.HomeFragment;
import org.cylebex.cagtv.phone.more.LanguageFragment;
import org.cylebex.cagtv.phone.more.LanguageFragmentDoChangeLanguageClosure;

public final class LanguageConfirmListener implements DialogInterface.OnClickListener {
    public final LanguageFragment fragment;
    public final ViewHolder holder;
    public final LocalEntity item;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LanguageFragment languageFragment = this.fragment;
        ViewHolder mHolder = this.holder;
        LocalEntity mItem = this.item;
        // The previously checked radio may be null, for example when none was selected yet, so it
        // is only cleared when present.
        RadioButton radioButton = languageFragment.getSelectedRadio();
        if (radioButton != null) {
            radioButton.setChecked(false);
        }
        View view = mHolder.itemView;
        ((RadioButton) (view == null ? null : view.findViewById(R.id.rb_language_check))).setChecked(true);
        HomeFragment.Companion companion = HomeFragment.companion;
        // The retry counter restarts at zero and all running downloads are paused before the
        // locale changes.
        HomeFragment.retryCount = 0;
        FileDownloader.getImpl().pauseAll();
        ScreenTracker.Events events = ScreenTracker.Companion;
        Bundle bundle = new Bundle();
        bundle.putString("语言", LocaleHelper.instance.getApiLanguage2());
        // The event is logged before the new locale is saved and applied.
        PhoneApp.getInstance().getAnalytics().logEvent("更多切换语言", bundle);
        AppStart appStart = AppStart.instance;
        // Zeroing the last refresh time, clearing the refreshing flag and nulling the model value
        // leave AppStart with no cached start data from the previous language.
        AppStart.lastRefreshTime = 0L;
        AppStart.refreshing = false;
        appStart.getAppStartModel().setValue(null);
        ChatConfig chatConfig = ChatConfig.INSTANCE;
        // Chat notifications are cleared, and the two stored chat keys are removed with a single
        // asynchronous apply.
        chatConfig.clearNotifications();
        chatConfig.getPrefs().edit().remove("notifyIds").remove("isChatted").apply();
        ArchApp.Companion companion2 = ArchApp.companion;
        // The chosen locale's string form is saved under "app_locale" in the default preferences
        // before updateLocale applies it in memory.
        PreferenceManager.getDefaultSharedPreferences(ArchApp.Companion.getInstance())
                .edit().putString("app_locale", mItem.getLocal().toString()).apply();
        PhoneApp.getInstance().updateLocale(mItem);
        Glide.get(ArchApp.Companion.getInstance()).clearMemory();
        // The coroutine runs in the fragment's scope as the last step, after all the state above
        // has been reset.
        kotlinx.coroutines.BuildersKt.launch(languageFragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LanguageFragmentDoChangeLanguageClosure());
    }

    public LanguageConfirmListener(LanguageFragment fragment, ViewHolder holder, LocalEntity item) {
        this.fragment = fragment;
        this.holder = holder;
        this.item = item;
    }
}
