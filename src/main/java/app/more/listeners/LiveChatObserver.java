/*
 * Updates the live-chat row on the more page each time a ChatModel is delivered. When the chat
 * platform is usable, the row shows the built-in icon and prompt text, and the badge takes its
 * count from ChatConfig. Otherwise the icon and description come from the model's home entry and
 * the badge is set to 0. In both branches the row's click listener is then replaced with one bound
 * to the latest model.
 */
package app.more.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import org.lorsavan.livechat.ChatConfig;
import org.lorsavan.livechat.ChatModel;
import org.cylebex.arch.views.BadgeView;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.R;
import org.cylebex.cagtv.phone.more.MoreFragment;

import app.utils.ImageLoader;
import app.livechat.ChatState;
import app.utils.ThemeAttrKt;

public final class LiveChatObserver implements Observer {
    public final MoreFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // The raw Observer type leaves this cast unchecked; a delivered value that is not a
        // ChatModel throws ClassCastException.
        ChatModel model = (ChatModel) obj;
        if (ChatState.INSTANCE.isPlatformUsable()) {
            // Each lookup calls fragment.getView() again and needs the view to exist, because a
            // null view makes the chained call throw NullPointerException.
            View root = fragment.getView();
            ((ImageView) (root == null ? null : root.findViewById(R.id.iv_live_chat)))
                    .setImageResource(R.drawable.ic_live_chat);
            View titleRoot = fragment.getView();
            TextView title = (TextView) (titleRoot == null ? null : titleRoot.findViewById(R.id.tv_live_chat));
            String prompt = ThemeAttrKt.getAppContext().getString(R.string.app_live_chat_prompt);
            title.setText(prompt);
            ChatConfig config = ChatConfig.INSTANCE;
            // Example: a count of 0 with no chat yet shows 1; a count of 0 after chatting shows 0;
            // a count of 3 shows 3.
            if (config.getNumber() == 0 && !config.isChatted()) {
                View badgeRoot = fragment.getView();
                ((BadgeView) (badgeRoot == null ? null : badgeRoot.findViewById(R.id.badge_more_chat))).setNumber(1);
            } else {
                View badgeRoot = fragment.getView();
                ((BadgeView) (badgeRoot == null ? null : badgeRoot.findViewById(R.id.badge_more_chat)))
                        .setNumber(config.getNumber());
            }
        } else {
            View root = fragment.getView();
            View icon;
            if (root == null) {
                icon = null;
            } else {
                icon = root.findViewById(R.id.iv_live_chat);
            }
            ImageLoader.loadImage((ImageView) icon, model.getHome().getIcon());
            View titleRoot = fragment.getView();
            ((TextView) (titleRoot == null ? null : titleRoot.findViewById(R.id.tv_live_chat)))
                    .setText(model.getHome().getDescription());
            View badgeRoot = fragment.getView();
            ((BadgeView) (badgeRoot == null ? null : badgeRoot.findViewById(R.id.badge_more_chat))).setNumber(0);
        }
        // A new MoreChatClickListener is set on every change, so a tap always uses the most recent
        // model.
        View root = fragment.getView();
        ((LinearLayout) (root == null ? null : root.findViewById(R.id.ll_live_chat)))
                .setOnClickListener(new MoreChatClickListener(model));
    }

    public LiveChatObserver(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
