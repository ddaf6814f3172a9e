package app.player.controls;

import android.view.View;
import android.widget.LinearLayout;

import app.utils.AppUtils;
import g.q.m_2;
import o.j.b.Intrinsics;
import org.lorsavan.livechat.ChatModel;
import org.cylebex.arch.base.ViewHolder;
import org.cylebex.cagtv.phone.R;

public final class ChatHolderBinder implements m_2 {
    public final ViewHolder holder;

    public ChatHolderBinder(ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // g.q.m_2
    public final void a(Object obj) {
        ViewHolder holder = this.holder;
        ChatModel chatModel = (ChatModel) obj;
        Intrinsics.e(holder, "$holder");
        View view = holder.containerView;
        LinearLayout llChat = view == null ? null : (LinearLayout) view.findViewById(R.id.ll_chat);
        Intrinsics.d(llChat, "holder.ll_chat");
        Intrinsics.d(chatModel, "it");
        AppUtils.bindChatLayout(llChat, chatModel);
        View view2 = holder.containerView;
        View findViewById = view2 == null ? null : view2.findViewById(R.id.v_divide1);
        Intrinsics.d(findViewById, "holder.v_divide1");
        AppUtils.bindDivider(findViewById, chatModel);
    }
}
