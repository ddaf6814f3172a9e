/*
 * Click listener that calls the chat activity's initData, so a tap on the bound view reloads the
 * chat's data.
 */
package app.livechat.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.cylebex.cagtv.phone.livechat.ChatActivity;

public final class ChatActivityClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatActivityClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The clicked view is ignored, so every view sharing this listener triggers the same
        // reload.
        activity.initData();
    }
}
