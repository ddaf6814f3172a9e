/*
 * A factory that returns a new VideoListHolder on every invocation.
 */
package org.cylebex.cagtv.home

import app.home.ui.VideoListHolder

object VideoDetailActivityNextPlayHelperClosure2 : () -> VideoListHolder {
    override fun invoke(): VideoListHolder {
        return VideoListHolder()
    }
}
