package app.settings.language;

import android.view.View;


import java.util.Locale;


import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.model.LocalEntity;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.settings.LogActivity;
import org.cylebex.cagtv.settings.language.LanguageFragment;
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
        if (!Intrinsics.areEqual(locale, localEntity.getLocal())) {
            String apiLanguage = localEntity.getApiLanguage();
            if (Intrinsics.areEqual(apiLanguage, "server")) {
                // Toggle the stored server between "kr" and "cn"
                android.content.SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(App.getInstance());
                if (Intrinsics.areEqual(preferences.getString("server", "kr"), "kr")) {
                    preferences.edit().putString("server", "cn").apply();
                } else {
                    preferences.edit().putString("server", "kr").apply();
                }
                App.Companion.setInitialized(true);
                kotlinx.coroutines.BuildersKt.launch(languageFragment, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LanguageFragmentInitViewOnBindClosure2x1x1(languageFragment));
            } else if (Intrinsics.areEqual(apiLanguage, "checkLog")) {
                AppUtils.startActivity(LogActivity.class);
            } else {
                LanguageFragment.Companion.showEnsureChangeLanguageDialog(languageFragment, localEntity);
            }
        }
    }
}
