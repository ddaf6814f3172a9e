/*
 * Failure counterpart of the video load callback. It ignores the code and message, swaps the
 * loading layout to content, and applies setEnabledDefault to the thumbnail.
 */
package org.cylebex.cagtv.phone.more

import app.utils.setEnabledDefault
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.views.PhoneThumbnailView

class AboutUsFragmentSetupDataClosure2(private val fragment: AboutUsFragment) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
        fragment.view?.findViewById<PhoneThumbnailView>(R.id.church_video_thumbnail)?.setEnabledDefault()
    }
}
