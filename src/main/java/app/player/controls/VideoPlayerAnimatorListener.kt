/*
 * Forwards each frame of a ValueAnimator to VideoPlayerHelperPad as a horizontal offset, so the
 * animator must produce Float values.
 */
package app.player.controls

import android.animation.ValueAnimator
import org.cylebex.cagtv.phone.videoplayer.VideoPlayerHelperPad

/**
 * 播放器动画更新监听器
 * 将动画的当前值传给 VideoPlayerHelperPad
 */
class VideoPlayerAnimatorListener(private val helper: VideoPlayerHelperPad) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws ClassCastException if the animator was built with non-float values, for
        // example through ofInt.
        val animatedValue = animation.getAnimatedValue() as Float
        helper.setHorizontalOffset(animatedValue)
    }
}
