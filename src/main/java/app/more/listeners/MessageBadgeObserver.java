/*
 * Observer that shows an integer message count on the More fragment's badge view, with a null
 * value shown as 0.
 */
package app.more.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.cylebex.arch.views.BadgeView;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MoreFragment;

public final class MessageBadgeObserver implements Observer<Object> {

    public final MoreFragment fragment;

    public MessageBadgeObserver(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MoreFragment moreFragment = fragment;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(moreFragment, "this$0");
        int intValue = num == null ? 0 : num.intValue();
        // The badge is looked up on each change rather than held, so it targets the fragment's
        // current view; with no view the lookup is null and setNumber throws.
        View view = moreFragment.getView();
        ((BadgeView) (view == null ? null : view.findViewById(R.id.badge_more_message))).setNumber(intValue);
    }
}
