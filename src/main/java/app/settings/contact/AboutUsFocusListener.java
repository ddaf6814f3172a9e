/*
 * Focus listener that, only when its view gains focus, tells ImageLoader the AboutUsFragment is
 * active and then sets its fragment state to false; losing focus does nothing.
 */
package app.settings.contact;

import android.view.View;

import app.utils.ImageLoader;

import org.cylebex.cagtv.settings.AboutUsFragment;

public final class AboutUsFocusListener implements View.OnFocusChangeListener {
    public final AboutUsFragment $fragment;

    public AboutUsFocusListener(AboutUsFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AboutUsFragment fragment = this.$fragment;
        if (z) {
            ImageLoader.notifyFragmentActive(fragment);
            ImageLoader.setFragmentState(fragment, false);
        }
    }
}
