/*
 * Pushes each new ChatModel delivered to this observer into the home fragment's chat container
 * view. On every change it looks the container up in the fragment's current view. It then passes
 * the model to setChatModel together with two fixed closure singletons.
 */
package app.home.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import org.lorsavan.livechat.ChatModel;
import org.lorsavan.livechat.HomeChatContainer;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.home.HomeFragment;
import org.cylebex.cagtv.phone.livechat.UtilSetAppChatModelClosure;
import org.cylebex.cagtv.phone.livechat.UtilSetAppChatModelClosure2;

public final class ChatModelObserver implements Observer {
    public final HomeFragment fragment;

    public ChatModelObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment this$0 = this.fragment;
        ChatModel chatModel = (ChatModel) obj;
        HomeFragment.Companion companion = HomeFragment.Companion;
        View view2 = this$0.getView();
        View view;
        if (view2 == null) {
            view = null;
        } else {
            // The container is looked up on each change rather than cached, so it follows whatever
            // view the fragment holds at that moment.
            view = view2.findViewById(R.id.home_chat_container);
        }
        HomeChatContainer view1 = (HomeChatContainer) view;
        view1.setChatModel(chatModel, UtilSetAppChatModelClosure.INSTANCE, UtilSetAppChatModelClosure2.INSTANCE);
    }
}
