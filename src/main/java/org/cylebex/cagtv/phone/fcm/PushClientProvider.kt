package org.cylebex.cagtv.phone.fcm

import g.q.j_2
import org.cylebex.cagtv.phone.app.PhoneApp

object PushClientProvider : () -> j_2 {
    override fun invoke(): j_2 {
        return PhoneApp.getInstance().lifecycleOwner()
    }
}
