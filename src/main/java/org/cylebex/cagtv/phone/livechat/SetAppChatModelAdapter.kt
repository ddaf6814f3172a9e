package org.cylebex.cagtv.phone.livechat

import app.common.screen.adapt.AdaptedView
import app.livechat.listeners.ChatContainerPaddingTask
import org.lorsavan.livechat.OtherChatContainer

class SetAppChatModelAdapter(private val container: OtherChatContainer): AdaptedView(container) {
    override fun adapt() {
        container.post(ChatContainerPaddingTask(container))
    }
}
