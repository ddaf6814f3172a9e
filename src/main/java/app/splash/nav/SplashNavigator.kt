package app.splash.nav

import app.common.ScreenTracker
import app.core.AppCallbacks
import app.utils.AppUtils
import org.cylebex.cagtv.app.SplashActivity

internal class SplashNavigator : AppCallbacks {

    override fun openSplash() {
        AppUtils.startActivity(SplashActivity::class.java)
    }

    override fun onScreen(className: Class<*>) {
        ScreenTracker.trackScreen(className)
    }
}
