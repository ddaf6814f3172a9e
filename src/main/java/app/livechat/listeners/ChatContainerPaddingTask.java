/*
 * Runnable that gives a chat container equal left and right margins of 48 dp when it runs, so the
 * layout change can be deferred by posting it.
 */
package app.livechat.listeners;

import app.utils.CommonExt;
import app.utils.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import org.lorsavan.livechat.OtherChatContainer;

public final class ChatContainerPaddingTask implements Runnable {
    public final OtherChatContainer container;

    public ChatContainerPaddingTask(OtherChatContainer container) {
        this.container = container;
    }

    @Override
    public final void run() {
        OtherChatContainer container = this.container;
        Intrinsics.checkNotNullParameter(container, "$this_setAppChatModel");
        // The 48 dp value goes through CommonExt.dp before being applied to both horizontal sides.
        ViewExtKt.setHorizontalMargin(container, CommonExt.dp(48.0f));
    }
}
