/*
 * Handles taps on language-list entries, some of which stand for actions rather than languages. An
 * entry whose locale equals the current one is ignored. Otherwise its API language decides the
 * action: "server" flips the saved server preference, sets App.serverChanged and launches a
 * coroutine on the fragment, and "checkLog" opens LogActivity. Any other value shows the
 * change-language confirmation dialog.
 */
package app.settings.language;

import android.view.View;

import com.blankj.utilcode.util.PreferencesDelegate;

import java.util.Locale;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.cylebex.arch.model.LocalEntity;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.settings.LogActivity;
import org.cylebex.cagtv.settings.language.LanguageFragment;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.cylebex.cagtv.settings.language.LanguageFragmentInitViewOnBindClosure2x1x1;

import app.utils.AppUtils;

public final class LanguageServerClickListener implements View.OnClickListener {
    public final Locale currentLocal;
    public final LocalEntity item;
    public final LanguageFragment fragment;

    public LanguageServerClickListener(Locale locale, LocalEntity localEntity, LanguageFragment languageFragment) {
        this.currentLocal = locale;
        this.item = localEntity;
        this.fragment = languageFragment;
    }

    @Override
    public final void onClick(View view) {
        Locale locale = this.currentLocal;
        LocalEntity localEntity = this.item;
        LanguageFragment languageFragment = this.fragment;
        // The action entries are also subject to this locale check, so one whose locale matches
        // the current locale does nothing when tapped.
        if (!Intrinsics.areEqual(locale, localEntity.getLocal())) {
            String apiLanguage = localEntity.getApiLanguage();
            if (Intrinsics.areEqual(apiLanguage, "server")) {
                // Toggle the stored server between "kr" and "cn"
                PreferencesDelegate preferencesDelegate = new PreferencesDelegate("server", "kr", "");
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
                // A missing value reads as "kr", so the first toggle writes "cn", and any stored
                // value other than "kr" switches back to "kr".
                if (Intrinsics.areEqual(prefs.getString("server", "kr"), "kr")) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, without blocking the click.
                    prefs.edit().putString("server", "cn").apply();
                } else {
                    prefs.edit().putString("server", "kr").apply();
                }
                // Set before the launch below, so the flag is already true when the coroutine body
                // starts.
                App.serverChanged = true;
                // Launched in the fragment's coroutine scope with default start, so the work runs
                // asynchronously and onClick returns straight away.
                BuildersKt.launch(languageFragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LanguageFragmentInitViewOnBindClosure2x1x1(languageFragment));
            } else if (Intrinsics.areEqual(apiLanguage, "checkLog")) {
                AppUtils.startActivity(LogActivity.class);
            } else {
                LanguageFragment.Companion.showEnsureChangeLanguageDialog(languageFragment, localEntity);
            }
        }
    }
}
