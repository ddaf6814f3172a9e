/*
 * Each invoke returns a new CallbackRunnable, so no instance is shared between calls.
 */
package org.cylebex.cagtv.playlist

import app.playlist.ui2.CallbackRunnable

object PlaylistFragmentMRunnableClosure2 : () -> CallbackRunnable {
    override fun invoke(): CallbackRunnable {
        return CallbackRunnable()
    }
}
