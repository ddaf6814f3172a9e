/*
 * Feeds every animation frame's value to VideoPlayerHelperPad.updateTranslationY; the animator
 * must produce Float values or the cast throws.
 */
package app.player.controls

import android.animation.ValueAnimator
import org.cylebex.cagtv.phone.videoplayer.VideoPlayerHelperPad

class PadHelperAnimUpdaterAlt(val helper: VideoPlayerHelperPad):ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        helper.updateTranslationY(animation.animatedValue as Float)
    }

}
