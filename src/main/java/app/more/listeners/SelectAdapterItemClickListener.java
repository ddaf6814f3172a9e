/*
 * Click listener that removes a row from the message adapter at the holder's position at click
 * time.
 */
package app.more.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.arch.base.BaseSelectAdapter;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.cagtv.phone.more.MessageActivity;

public final class SelectAdapterItemClickListener implements View.OnClickListener {
    public final MessageActivity.MessageAdapter adapter;
    public final ViewHolder holder;

    public SelectAdapterItemClickListener(MessageActivity.MessageAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BaseSelectAdapter adapter = this.adapter;
        ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Reading the position on click, rather than storing it at bind time, keeps it correct
        // after earlier rows were inserted or removed.
        adapter.removeItem(holder.getAdapterPosition());
    }
}
