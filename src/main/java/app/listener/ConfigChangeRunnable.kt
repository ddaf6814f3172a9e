package app.listener

import org.cylebex.cagtv.phone.app.MainActivity

class ConfigChangeRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.refreshBottomBar()
    }
}
