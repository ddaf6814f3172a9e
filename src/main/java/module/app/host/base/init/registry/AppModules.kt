package module.app.host.base.init.registry

import android.app.Application
import app.core.router.AppRouter
import app.splash.nav.SplashNavigator
import io.github.prototypez.appjoint.AppJoint
import org.cylebex.cagtv.phone.app.PhoneApp

object AppModules {

    val applications: List<Application> = listOf(PhoneApp())

    init {
        AppJoint.get().routersMap()
            .getOrPut(AppRouter::class.java) { HashMap() }[AppJoint.DEFAULT_NAME] = SplashNavigator::class.java
    }
}
