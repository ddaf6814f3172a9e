/*
 * Sets the More screen's chat badge from the chat platform state: zero when the platform is
 * unusable, otherwise the count held in ChatConfig.
 */
package app.more.listeners

import app.livechat.AdaptTarget
import app.livechat.ChatState
import org.lorsavan.livechat.ChatConfig
import org.cylebex.arch.views.BadgeView
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.more.MoreFragment

class MoreChatBadgeUpdater(private val fragment: MoreFragment) : AdaptTarget {
    override fun adapt() {
        val isUsable = ChatState.isPlatformUsable()
        if (isUsable) {
            val chatRecord = ChatConfig
            // A zero count on a chat that was never opened still shows 1, so the badge stays
            // nonzero until the chat is first opened.
            if (chatRecord.number == 0 && !chatRecord.isOpened) {
                fragment.view?.findViewById<BadgeView>(R.id.badge_more_chat)!!.setNumber(1)
            } else {
                fragment.view?.findViewById<BadgeView>(R.id.badge_more_chat)!!.setNumber(
                    chatRecord.number
                )
            }
        } else {
            fragment.view?.findViewById<BadgeView>(R.id.badge_more_chat)!!.setNumber(0)
        }
    }
}
