/*
 * Applies the select-all checkbox to the message list: on click it reads the box's current checked
 * state and passes that true or false to the adapter's selectAll.
 */
package app.more.listeners;

import android.view.View;
import android.widget.CheckBox;

import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MessageActivity;

public final class MessageSelectAllClickListener implements View.OnClickListener {
    public final MessageActivity activity;

    @Override
    public final void onClick(View view) {
        activity.getAdapter().selectAll(((CheckBox) activity.findViewById(R.id.cb_choose_all)).isChecked());
    }

    public MessageSelectAllClickListener(MessageActivity activity) {
        this.activity = activity;
    }
}
