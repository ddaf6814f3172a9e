/*
 * Opens the chat model's home link, passing a source label through the shared link helper.
 */
package app.more.listeners;

import android.view.View;

import app.utils.AppUtils;
import org.lorsavan.livechat.ChatModel;

public final class MoreChatClickListener implements View.OnClickListener {
    public final ChatModel model;

    @Override
    final public void onClick(View receiver) {
        ChatModel model = this.model;
        AppUtils.openLink(model.getHome(), "更多");
    }

    public MoreChatClickListener(ChatModel model) {
        this.model = model;
    }
}
