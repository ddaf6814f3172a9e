/*
 * Click handler for the home chat popup. It passes the bean to AppUtils.onClick under the "首页弹窗"
 * label; its callback hides the popup and sets showChatPopupPref to 1.
 */
package org.cylebex.cagtv.phone.app

import android.view.View
import app.utils.AppUtils
import app.utils.hideView
import org.lorsavan.livechat.ChatBean

class MainActivityInitChatPopupOnResourceReadyClickFuncClosure2x1(
		private val chatPopup: View, private val activity: MainActivity
) : (ChatBean) -> Unit {
	override fun invoke(bean: ChatBean) {
		AppUtils.onClick(bean, "首页弹窗") {
			chatPopup.hideView(true)
			activity.showChatPopupPref = 1
		}
	}
}
