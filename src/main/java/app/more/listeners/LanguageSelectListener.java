/*
 * Handles a tap on one language row. When the tapped language differs from the current one it asks
 * for confirmation, and the confirm button hands off to the listener that applies the change.
 * Tapping the language already in use does nothing.
 */
package app.more.listeners;

import android.content.Context;
import android.view.View;


import java.util.Locale;

import app.utils.AppUtils;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.dialog.DialogBuilder;
import org.cylebex.arch.model.LocalEntity;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.LanguageFragment;

public final class LanguageSelectListener implements View.OnClickListener {
    public final LocalEntity item;
    /**
     * This is the locale in effect when the row was bound, and each click compares it against the
     * row's own locale.
     */
    public final Locale locale;
    public final LanguageFragment fragment;
    public final ViewHolder holder;

    @Override
    final public void onClick(View receiver) {
        LocalEntity item = this.item;
        Locale locale = this.locale;
        LanguageFragment fragment = this.fragment;
        ViewHolder holder = this.holder;

        // The dialog appears only when the two locales differ. For example, tapping the language
        // already in use leaves equals true and shows nothing.
        if (!locale.equals(item.getLocal())) {
            Context context = fragment.requireContext();
            DialogBuilder builder = new DialogBuilder(context);
            // The positive, negative and neutral buttons all take the app's main colour, resolved
            // against the fragment's context.
            builder.positiveColor = builder.negativeColor = builder.neutralColor = AppUtils.getColor(R.color.p_mainColor, fragment.requireContext());
            String message = AppUtils.getString(R.string.setting_ensure_choose_language, fragment.requireContext());
            builder.setMessage(message);
            String positiveText = AppUtils.getString(R.string.app_ok, fragment.requireContext());
            LanguageConfirmListener languageConfirmListener = new LanguageConfirmListener(fragment, holder, item);
            // The confirm listener receives the fragment, the holder and the item, so it can move
            // the check mark and apply this exact locale.
            builder.setPositiveButton(positiveText, languageConfirmListener);

            String negativeText = AppUtils.getString(R.string.app_cancel, fragment.requireContext());
            // The cancel button is given no listener of its own.
            builder.setNegativeButton(negativeText, null);
            builder.show();
        }
    }

    public LanguageSelectListener(LocalEntity item, Locale locale, LanguageFragment fragment, ViewHolder holder) {
        this.item = item;
        this.locale = locale;
        this.fragment = fragment;
        this.holder = holder;
    }
}
