/*
 * Click listener for a message row that copies the row checkbox's checked state into the adapter's
 * selection for that message. Unlike the row tap, it never toggles the box itself. When it is
 * attached to the checkbox, the box has already switched state by the time onClick runs, so the
 * adapter only records that state.
 */
package app.more.listeners;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.base.BaseSelectAdapter;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.model.UserMessage;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MessageActivity;

public final class MessageSelectClickListener implements View.OnClickListener {
    public final MessageActivity.MessageAdapter adapter;
    public final UserMessage message;
    public final ViewHolder holder;

    public MessageSelectClickListener(MessageActivity.MessageAdapter adapter, UserMessage message, ViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BaseSelectAdapter adapter = this.adapter;
        UserMessage message = this.message;
        ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(message, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The state is read from cb_choose in the holder's container view, not passed in, so it
        // reflects the box at click time.
        adapter.setItemSelected(message, ((CheckBox) (holder.getContainerView() == null ? null : holder.getContainerView().findViewById(R.id.cb_choose))).isChecked());
    }
}
