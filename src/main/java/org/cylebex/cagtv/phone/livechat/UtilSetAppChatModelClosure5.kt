/*
 * Given a ScreenAdaptor, this removes each registered adapter whose mView is this container. It
 * then calls apply() once on a fresh SetAppChatModelAdapter and registers it, so repeated calls do
 * not pile up adapters. If adapters is null, nothing is removed but the new adapter is still
 * added.
 */
package org.cylebex.cagtv.phone.livechat

import app.dalvaren.adjust.ViewAdapter
import app.dalvaren.adjust.ScreenAdaptor
import org.lorsavan.livechat.OtherChatContainer

class UtilSetAppChatModelClosure5(private val container: OtherChatContainer): (ScreenAdaptor) -> Unit {
    override fun invoke(screenAdaptor: ScreenAdaptor) {
        // Drop adapters already registered for this container before adding a new one.
        val elements = arrayListOf<ViewAdapter>()
        val adapters = screenAdaptor.adapters

        adapters?.listIterator()?.forEach {
            if(it.mView == container) {
                elements.add(it)
            }
        }

        screenAdaptor.adapters?.removeAll(elements)

        screenAdaptor.addAdapter(SetAppChatModelAdapter(container).also { it.apply() })
    }

}
