package org.cylebex.cagtv.phone.base

import app.dialogs.ScreenTracker
import org.cylebex.arch.base.BaseFragment

/**
 * Calls [lazyLoad] on resume, at most once between two pauses.
 */
abstract class BaseLazyFragment : BaseFragment() {
    var lazyLoaded = false

    // The screen is logged in onResume instead.
    override fun trackPage() {

    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreenClass(javaClass)
        if (!lazyLoaded && !isHidden) {
            lazyLoaded = true
            lazyLoad()
        }
    }

    override fun onPause() {
        super.onPause()
        // Resetting here lets the next resume load again, so lazyLoad runs once per visible
        // resume, not once per fragment lifetime.
        lazyLoaded = false
    }

    open fun lazyLoad() {
    }
}
