/*
 * Supplies the lifecycle owner held by the PhoneApp instance, looked up on each call.
 */
package org.cylebex.cagtv.phone.fcm

import androidx.lifecycle.LifecycleOwner
import org.cylebex.cagtv.phone.app.PhoneApp

object PushClientProvider : () -> LifecycleOwner {
    override fun invoke(): LifecycleOwner {
        return PhoneApp.getInstance().lifecycleOwner()
    }
}
