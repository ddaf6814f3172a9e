package app.dialogs

import android.os.Bundle
import org.cylebex.cagtv.phone.app.PhoneApp

fun ScreenTracker.Events.logEvent(name: String, params: Bundle) {
    PhoneApp.getInstance().analytics.logEvent(name, params)
}
