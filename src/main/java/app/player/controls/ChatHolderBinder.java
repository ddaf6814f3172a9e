/*
 * Observer for chat data that binds each emitted value into one view holder. The value is cast to
 * ChatModel and passed to AppUtils twice: once for the chat row container and once for the divider
 * view, both found inside the holder's container view.
 */
package app.player.controls;

import android.view.View;
import android.widget.LinearLayout;

import app.utils.AppUtils;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import org.lorsavan.livechat.ChatModel;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.cagtv.phone.R;

public final class ChatHolderBinder implements Observer<Object> {
    public final ViewHolder holder;

    public ChatHolderBinder(ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        ViewHolder holder = this.holder;
        // The cast assumes only ChatModel values are emitted; any other type throws
        // ClassCastException here.
        ChatModel chatModel = (ChatModel) obj;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        View view = holder.getContainerView();
        LinearLayout llChat = view == null ? null : (LinearLayout) view.findViewById(R.id.ll_chat);
        // Kotlin's runtime check throws NullPointerException if the container or the ll_chat view
        // is missing, so binding never starts on a partial layout.
        Intrinsics.checkNotNullExpressionValue(llChat, "holder.ll_chat");
        Intrinsics.checkNotNullExpressionValue(chatModel, "it");
        AppUtils.bindChatLayout(llChat, chatModel);
        // The container view is fetched again for the divider lookup; the divider is bound only
        // after the chat row.
        View view2 = holder.getContainerView();
        View findViewById = view2 == null ? null : view2.findViewById(R.id.v_divide1);
        Intrinsics.checkNotNullExpressionValue(findViewById, "holder.v_divide1");
        AppUtils.bindDivider(findViewById, chatModel);
    }
}
