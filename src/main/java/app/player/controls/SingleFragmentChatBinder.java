/*
 * Binds each emitted ChatModel into the single-video player fragment's views. The divider
 * v_divide1 is bound first, then the chat row container ll_chat; both are looked up in the
 * fragment's root view on every emission.
 */
package app.player.controls;

import android.view.View;
import android.widget.LinearLayout;

import app.utils.AppUtils;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import org.lorsavan.livechat.ChatModel;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.videoplayer.SingleVideoPlayerFragment;

public final class SingleFragmentChatBinder implements Observer<Object> {
    public final SingleVideoPlayerFragment fragment;

    public SingleFragmentChatBinder(SingleVideoPlayerFragment singleVideoPlayerFragment) {
        this.fragment = singleVideoPlayerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SingleVideoPlayerFragment fragment = this.fragment;
        // A value of any other type throws ClassCastException here.
        ChatModel chatModel = (ChatModel) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.getView();
        // view2 stays null when the fragment has no view, which makes the ll_chat check below
        // throw.
        View view2 = null;
        View findViewById = view == null ? null : view.findViewById(R.id.v_divide1);
        // A missing root view or divider throws NullPointerException before anything is bound.
        Intrinsics.checkNotNullExpressionValue(findViewById, "v_divide1");
        Intrinsics.checkNotNullExpressionValue(chatModel, "it");
        AppUtils.bindDivider(findViewById, chatModel);
        // The root view is fetched a second time instead of reusing the first lookup.
        View view3 = fragment.getView();
        if (view3 != null) {
            view2 = view3.findViewById(R.id.ll_chat);
        }
        Intrinsics.checkNotNullExpressionValue(view2, "ll_chat");
        // The cast to LinearLayout assumes ll_chat is a LinearLayout in this layout.
        AppUtils.bindChatLayout((LinearLayout) view2, chatModel);
    }
}
