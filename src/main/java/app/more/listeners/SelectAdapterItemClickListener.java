package app.more.listeners;

import android.view.View;

import o.j.b.g_2;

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
        g_2.e(adapter, "this$0");
        g_2.e(holder, "$holder");
        adapter.removeItem(holder.h());
    }
}
