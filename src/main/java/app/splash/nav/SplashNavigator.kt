/*
 * An AppRouter whose restart starts SplashActivity and whose reportPage forwards the given class
 * to ScreenTracker.trackScreen.
 */
package app.splash.nav

import app.common.ScreenTracker
import app.core.router.AppRouter
import app.utils.AppUtils
import org.cylebex.cagtv.app.SplashActivity

internal class SplashNavigator : AppRouter {

    override fun restart() {
        AppUtils.startActivity(SplashActivity::class.java)
    }

    override fun reportPage(className: Class<*>) {
        ScreenTracker.trackScreen(className)
    }
}
