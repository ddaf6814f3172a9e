// Stand-in for the android-youtube-player fork's core.player.views.FadeHelper: fades a view in on a tap on the player, out after a delay
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.os.Handler
import android.os.Looper
import android.view.View

class FadeHelper(private val targetView: View, private val playerView: YouTubePlayerView, enabled: Boolean) {

    @JvmField
    var isEnabled = enabled

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val fadeOut = Runnable {
        targetView.animate().alpha(0f).setDuration(ANIMATION_DURATION).start()
    }

    init {
        playerView.fadeHelpers.add(this)
    }

    /** A tap on the player: shows the view for a while, or hides it when it shows. */
    fun toggle() {
        if (!isEnabled) return
        handler.removeCallbacks(fadeOut)
        if (targetView.alpha > 0f) {
            fadeOut.run()
        } else {
            targetView.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
            handler.postDelayed(fadeOut, FADE_OUT_DELAY)
        }
    }

    fun enable(enabled: Boolean) {
        isEnabled = enabled
        handler.removeCallbacks(fadeOut)
        targetView.animate().cancel()
        targetView.alpha = 1f
        if (enabled) handler.postDelayed(fadeOut, FADE_OUT_DELAY)
    }

    fun cancel() {
        handler.removeCallbacks(fadeOut)
        playerView.fadeHelpers.remove(this)
    }

    companion object {
        private const val ANIMATION_DURATION = 300L
        private const val FADE_OUT_DELAY = 3000L
    }
}
