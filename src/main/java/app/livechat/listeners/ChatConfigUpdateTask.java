/*
 * Stateless Runnable, shared through INSTANCE, that clears chat notifications through the
 * ChatConfig singleton when run.
 */
package app.livechat.listeners;

import org.lorsavan.livechat.ChatConfig;

public final class ChatConfigUpdateTask implements Runnable {
    public static final ChatConfigUpdateTask INSTANCE = new ChatConfigUpdateTask();

    @Override
    public final void run() {
        ChatConfig.INSTANCE.clearNotifications();
    }
}
