/*
 * Handles the about-us back button by popping the top entry off the parent fragment's child back
 * stack; requireParentFragment throws if the fragment has no parent fragment.
 */
package app.more.listeners;

import android.view.View;

import org.cylebex.cagtv.phone.more.AboutUsFragment;

public final class AboutUsBackClickListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.requireParentFragment().getChildFragmentManager().popBackStack();
    }

    public AboutUsBackClickListener(AboutUsFragment fragment) {
        this.fragment = fragment;
    }
}
