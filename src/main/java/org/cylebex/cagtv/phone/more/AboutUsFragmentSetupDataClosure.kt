/*
 * Success callback for the about-us video load. It stores the video on the fragment, puts its
 * duration on the thumbnail and shows it, loads the image only when ArchApp.enabled holds, and
 * then shows content in place of the loading layout.
 */
package org.cylebex.cagtv.phone.more

import app.utils.show
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.views.PhoneThumbnailView

class AboutUsFragmentSetupDataClosure(private val fragment: AboutUsFragment) : (GospelVideo) -> Unit {
    override fun invoke(v: GospelVideo) {
        // Assigned even if the fragment's view is gone. Only the view lookups below are
        // null-guarded, so they become no-ops.
        fragment.gospelVideo = v
        fragment.view?.findViewById<PhoneThumbnailView>(R.id.church_video_thumbnail)?.duration = v.duration
        fragment.view?.findViewById<PhoneThumbnailView>(R.id.church_video_thumbnail)?.show()
        // Uses the high-resolution thumbnail URL, with p_ic_default_video as the fallback
        // drawable.
        if (ArchApp.enabled) fragment.view?.findViewById<PhoneThumbnailView>(R.id.church_video_thumbnail)?.loadImage(v.thumbnailHighURL, R.drawable.p_ic_default_video)
        fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
    }
}
