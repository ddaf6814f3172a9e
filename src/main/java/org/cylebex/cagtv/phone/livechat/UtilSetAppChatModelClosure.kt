/*
 * Opens the given chat bean through AppUtils.openChat, passing a fixed Chinese label.
 */
package org.cylebex.cagtv.phone.livechat

import app.utils.AppUtils
import org.lorsavan.livechat.ChatBean

object UtilSetAppChatModelClosure : (ChatBean) -> Unit {
    override fun invoke(chatBean: ChatBean) {
        AppUtils.openChat(chatBean, "首页")
    }
}
