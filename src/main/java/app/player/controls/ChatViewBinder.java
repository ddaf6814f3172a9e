/*
 * Binds each emitted ChatModel into a view holder with the same steps as ChatHolderBinder. The
 * chat row container ll_chat is bound first, then the divider v_divide1; both are found in the
 * holder's container view.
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

public final class ChatViewBinder implements Observer<Object> {
    public final ViewHolder holder;

    public ChatViewBinder(ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        ViewHolder holder = this.holder;
        // A non-ChatModel emission fails here with ClassCastException.
        ChatModel chatModel = (ChatModel) obj;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        View view = holder.getContainerView();
        LinearLayout llChat = view == null ? null : (LinearLayout) view.findViewById(R.id.ll_chat);
        // A missing container or ll_chat view triggers Kotlin's NullPointerException before any
        // binding happens.
        Intrinsics.checkNotNullExpressionValue(llChat, "holder.ll_chat");
        Intrinsics.checkNotNullExpressionValue(chatModel, "it");
        AppUtils.bindChatLayout(llChat, chatModel);
        View view2 = holder.getContainerView();
        // If the divider cannot be found, the next check throws, after the chat row has already
        // been bound.
        View view3 = view2 != null ? view2.findViewById(R.id.v_divide1) : null;
        Intrinsics.checkNotNullExpressionValue(view3, "holder.v_divide1");
        AppUtils.bindDivider(view3, chatModel);
    }
}
