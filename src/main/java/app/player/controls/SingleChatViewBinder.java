package app.player.controls;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.AppUtils;
import g.q.m_2;
import o.j.b.Intrinsics;
import org.lorsavan.livechat.ChatModel;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerActivity;

public final class SingleChatViewBinder implements m_2 {
    public final SingleVideoPlayerActivity activity;

    public SingleChatViewBinder(SingleVideoPlayerActivity singleVideoPlayerActivity) {
        this.activity = singleVideoPlayerActivity;
    }

    @Override // g.q.m_2
    public final void a(Object obj) {
        AppCompatActivity appCompatActivity = this.activity;
        ChatModel chatModel = (ChatModel) obj;
        Intrinsics.e(appCompatActivity, "this$0");
        View findViewById = appCompatActivity.findViewById(R.id.v_divide1);
        Intrinsics.d(findViewById, "v_divide1");
        Intrinsics.d(chatModel, "it");
        AppUtils.bindDivider(findViewById, chatModel);
        LinearLayout linearLayout = (LinearLayout) appCompatActivity.findViewById(R.id.ll_chat);
        Intrinsics.d(linearLayout, "ll_chat");
        AppUtils.bindChatLayout(linearLayout, chatModel);
    }
}
