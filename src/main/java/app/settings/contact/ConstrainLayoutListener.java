/*
 * Root click listener that makes a click on the ConstrainLayoutView root act as a click on
 * iv_church_intro, running whatever click listener that view holds.
 */
package app.settings.contact;

import org.cylebex.cagtv.R;
import org.cylebex.cagtv.settings.AboutUsFragment;
import org.cylebex.cagtv.views.ConstrainLayoutView;

public final class ConstrainLayoutListener implements ConstrainLayoutView.RootClickListener {
    public final AboutUsFragment $fragment;

    public ConstrainLayoutListener(AboutUsFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void onRootClick() {
        this.$fragment.requireView().findViewById(R.id.iv_church_intro).performClick();
    }
}
