/*
 * Click handler that selects target in radioGroup by calling RadioGroup.check with target's id,
 * whichever view the listener is attached to. Only the view id is used, so target must carry the
 * id of a button inside that group.
 */
package app.more.listeners;

import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.cylebex.cagtv.phone.more.FeedbackActivity;

public final class RadioCheckClickListener implements View.OnClickListener {

    public final RadioGroup radioGroup;
    public final View target;

    public RadioCheckClickListener(RadioGroup radioGroup, View target) {
        this.radioGroup = radioGroup;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        RadioGroup radioGroup = this.radioGroup;
        View target = this.target;
        Intrinsics.checkNotNullParameter(radioGroup, "$radioGroup");
        radioGroup.check(target.getId());
    }
}
