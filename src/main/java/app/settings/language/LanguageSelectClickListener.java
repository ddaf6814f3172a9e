package app.settings.language;

import android.view.View;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.model.LocalEntity;
import org.cylebex.cagtv.settings.language.LanguageFragment;

public final class LanguageSelectClickListener implements View.OnClickListener {
    public final Locale currentLocal;
    public final LocalEntity item;
    public final LanguageFragment fragment;

    public LanguageSelectClickListener(Locale locale, LocalEntity localEntity, LanguageFragment languageFragment) {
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
            LanguageFragment.showChangeLanguageDialog(languageFragment, localEntity);
        }
    }
}
