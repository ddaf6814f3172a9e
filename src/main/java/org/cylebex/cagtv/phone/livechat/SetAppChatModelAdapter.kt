/*
 * A screen adapter whose apply() queues a ChatContainerPaddingTask on the container's message
 * queue instead of running it immediately.
 */
package org.cylebex.cagtv.phone.livechat

import app.dalvaren.adjust.ViewAdapter
import app.livechat.listeners.ChatContainerPaddingTask
import org.lorsavan.livechat.OtherChatContainer

class SetAppChatModelAdapter(private val container: OtherChatContainer): ViewAdapter(container) {
    override fun apply() {
        container.post(ChatContainerPaddingTask(container))
    }
}
