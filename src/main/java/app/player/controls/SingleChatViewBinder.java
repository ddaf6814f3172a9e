/*
 * Binds each emitted chat value into views looked up directly on the single-video player activity.
 * The value is cast to ChatModel, then bound to the divider v_divide1 and after that to the chat
 * row container ll_chat. This is the reverse of the holder-based binders' order.
 */
package app.player.controls;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.AppUtils;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import org.lorsavan.livechat.ChatModel;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerActivity;

public final class SingleChatViewBinder implements Observer<Object> {
    public final SingleVideoPlayerActivity activity;

    public SingleChatViewBinder(SingleVideoPlayerActivity singleVideoPlayerActivity) {
        this.activity = singleVideoPlayerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AppCompatActivity appCompatActivity = this.activity;
        // Any non-ChatModel emission throws ClassCastException here.
        ChatModel chatModel = (ChatModel) obj;
        Intrinsics.checkNotNullParameter(appCompatActivity, "this$0");
        // The lookup goes through the activity's whole view hierarchy, not a holder, so it finds
        // the first view with this id.
        View findViewById = appCompatActivity.findViewById(R.id.v_divide1);
        // A missing divider throws NullPointerException before any binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "v_divide1");
        Intrinsics.checkNotNullExpressionValue(chatModel, "it");
        AppUtils.bindDivider(findViewById, chatModel);
        LinearLayout linearLayout = (LinearLayout) appCompatActivity.findViewById(R.id.ll_chat);
        // If ll_chat is absent, this throws after the divider has already been bound.
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_chat");
        AppUtils.bindChatLayout(linearLayout, chatModel);
    }
}
