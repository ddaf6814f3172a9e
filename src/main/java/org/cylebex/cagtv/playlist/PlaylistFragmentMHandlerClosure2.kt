/*
 * Each invoke returns a new Handler on the main Looper, so work posted to it runs on the UI
 * thread.
 */
package org.cylebex.cagtv.playlist

import android.os.Handler
import android.os.Looper

object PlaylistFragmentMHandlerClosure2 : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
