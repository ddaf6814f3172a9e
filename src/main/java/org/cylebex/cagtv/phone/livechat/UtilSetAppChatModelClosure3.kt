/*
 * Opens the given chat bean through AppUtils.openChat, passing its own fixed Chinese label.
 */
package org.cylebex.cagtv.phone.livechat

import app.utils.AppUtils
import org.lorsavan.livechat.ChatBean

object UtilSetAppChatModelClosure3 : (ChatBean) -> Unit {
    override fun invoke(chatBean: ChatBean) {
        AppUtils.openChat(chatBean, "视频播放页")
    }
}
