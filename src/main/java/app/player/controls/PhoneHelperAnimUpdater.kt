/*
 * Forwards each animation frame's value to the phone helper's applyTranslation; a non-Float
 * animated value fails the cast.
 */
package app.player.controls

import android.animation.ValueAnimator
import org.cylebex.cagtv.phone.videoplayer.VideoPlayerHelperPhone

class PhoneHelperAnimUpdater(val helper: VideoPlayerHelperPhone): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        helper.applyTranslation(animation.animatedValue as Float)
    }
}
