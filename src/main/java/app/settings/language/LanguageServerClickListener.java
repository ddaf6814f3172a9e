package app.settings.language;

import android.view.View;

import com.blankj.utilcode.util.PreferencesDelegate;

import java.util.Locale;

import k.j.a.c;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.cylebex.arch.model.LocalEntity;
import org.cylebex.cagtv.app.App;
import org.cylebex.cagtv.settings.LogActivity;
import org.cylebex.cagtv.settings.language.LanguageFragment;
import org.cylebex.cagtv.settings.language.LanguageFragment$initView$2;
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
                PreferencesDelegate preferencesDelegate = new PreferencesDelegate("server", "kr", "");
                KProperty<Object>[] properties = LanguageFragment$initView$2.delegatedProperties;
                if (Intrinsics.areEqual((String) preferencesDelegate.a(properties[0]), "kr")) {
                    preferencesDelegate.b(properties[0], "cn");
                } else {
                    preferencesDelegate.b(properties[0], "kr");
                }
                App.serverChanged = true;
                c.d0(languageFragment, null, null, new LanguageFragmentInitViewOnBindClosure2x1x1(languageFragment, null), 3, null);
            } else if (Intrinsics.areEqual(apiLanguage, "checkLog")) {
                AppUtils.startActivity(LogActivity.class);
            } else {
                LanguageFragment.showChangeLanguageDialog(languageFragment, localEntity);
            }
        }
    }
}
