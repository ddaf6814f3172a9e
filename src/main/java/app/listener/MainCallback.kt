/*
 * Adapter target that refreshes the main activity's bottom bar on adapt.
 */
package app.listener

import app.livechat.AdaptTarget
import org.cylebex.cagtv.phone.app.MainActivity

class MainCallback(private val activity: MainActivity) : AdaptTarget {
    override fun adapt() {
        activity.refreshBottomBar()
    }
}
