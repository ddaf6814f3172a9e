/*
 * Click handler that sets the fragment's light-mode SwitchCompat to the opposite of its current
 * checked state, so a click on the view it is attached to acts like tapping the switch.
 */
package app.more.listeners;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MoreFragment;

public final class LightModelToggleListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public LightModelToggleListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MoreFragment moreFragment = fragment;
        Intrinsics.checkNotNullParameter(moreFragment, "this$0");
        // If the fragment has no view yet, both lookups yield null and the setChecked call throws
        // a NullPointerException.
        View view2 = moreFragment.getView();
        ((SwitchCompat) (view2 == null ? null : view2.findViewById(R.id.sc_light_model))).setChecked(!((SwitchCompat) (moreFragment.getView() == null ? null : moreFragment.getView().findViewById(R.id.sc_light_model))).isChecked());
    }
}
