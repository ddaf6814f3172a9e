/*
 * Tap handler for a row in the message list, with two behaviors chosen by the adapter's select
 * mode. In select mode it toggles the row's checkbox and records the new checked state as the
 * item's selection. Otherwise it marks the message read with status 1, both in the adapter's list
 * and on the bound item, and saves it to the database. It then hides the row's unread dot and
 * opens MessageDetailActivity, handing the message over through a static pending slot rather than
 * intent extras.
 */
package app.more.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import app.utils.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.base.ViewHolder;
import org.cylebex.arch.database.Db;
import org.cylebex.arch.model.UserMessage;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MessageActivity;
import org.cylebex.cagtv.phone.more.MessageDetailActivity;

public final class MessageItemClickListener implements View.OnClickListener {
    public final MessageActivity.MessageAdapter adapter;
    public final ViewHolder holder;
    public final UserMessage item;
    public final MessageActivity activity;

    public MessageItemClickListener(MessageActivity.MessageAdapter adapter, ViewHolder holder, UserMessage item, MessageActivity activity) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageActivity.MessageAdapter adapter = this.adapter;
        ViewHolder holder = this.holder;
        UserMessage item = this.item;
        Context activity = this.activity;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(activity, "this$1");
        if (adapter.getSelectMode()) {
            ((CheckBox) (holder.getContainerView() == null ? null : holder.getContainerView().findViewById(R.id.cb_choose))).setChecked(!((CheckBox) (holder.getContainerView() == null ? null : holder.getContainerView().findViewById(R.id.cb_choose))).isChecked());
            adapter.setItemSelected(item, ((CheckBox) (holder.getContainerView() == null ? null : holder.getContainerView().findViewById(R.id.cb_choose))).isChecked());
        } else {
            // The adapter's entry is found by the holder's current position at click time, not by
            // the position at bind time.
            adapter.getData().get(holder.getAdapterPosition()).setStatus(1);
            item.setStatus(1);
            // Saving the item keeps the read status for later loads of the message list.
            Db.getInstance().getDatabase().getMessageDao().save(item);

            View view1 = holder.getContainerView();
            View dot = view1 == null ? null : view1.findViewById(R.id.iv_dot);
            Intrinsics.checkNotNullExpressionValue(dot, "holder.iv_dot");
            // Hiding the dot directly updates the row right away, without waiting for the adapter
            // to rebind it.
            ViewExtKt.setVisibilityFlag(dot, false);

            Intrinsics.checkNotNullParameter(activity, "context");
            Intrinsics.checkNotNullParameter(item, "message");
            // The pending message must be set before startActivity, because the detail screen gets
            // the message from this slot and not from the intent.
            MessageDetailActivity.Companion.setPendingMessage(item);
            activity.startActivity(new Intent(activity, MessageDetailActivity.class));
        }
    }
}
