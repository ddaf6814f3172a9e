package app.livechat.listeners;

import android.view.View;

import o.j.b.g_2;

import org.cylebex.cagtv.phone.livechat.ChatActivity;

public final class ChatActivityClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatActivityClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        g_2.e(activity, "this$0");
        activity.initData();
    }
}
