/*
 * Animator callback that makes the gallery toolbar visible as soon as an animation starts, so the
 * toolbar is already on screen while the animation runs.
 */
package app.more.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.RelativeLayout
import app.utils.show
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.more.GalleryGridActivity

class GalleryToolbarHideListener(
    private val activity: GalleryGridActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        activity.findViewById<RelativeLayout>(R.id.gallery_toolbar)!!.show()
    }
}
