package app.more.listeners;

import android.view.View;

import o.j.b.g_2;

import org.cylebex.cagtv.phone.more.MessageActivity;

public final class MessageEditOffClickListener implements View.OnClickListener {
    public final MessageActivity activity;

    public MessageEditOffClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MessageActivity activity = this.activity;
        g_2.e(activity, "this$0");
        activity.setEditMode(false);
    }
}
