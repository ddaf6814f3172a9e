/*
 * Handles full-screen callbacks for a player hosted in a fragment, with orientations opposite to
 * the activity listener. Exiting requests portrait, tints the controls by theme, applies
 * constraintSet, sets the _32 seek icons, exits full screen and calls the shared helper's onStart.
 * Entering requests landscape, makes the controls white on transparent, applies
 * fallbackConstraints and adjusts the margin. It then sets the _40 icons, enters full screen and
 * calls onStop.
 */
package app.player.controls

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import android.content.pm.ActivityInfo
import android.graphics.Color
import app.utils.AppUtils
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment
import app.utils.setHorizontalMargin

class FragmentFullscreenListener(val fragment: BaseVideoPlayerFragment) :
    YouTubePlayerFullScreenListener {

    override fun onYouTubePlayerExitFullScreen() {
        // The !! calls throw if the fragment is no longer attached to an activity.
        if (!AppUtils.isTv() && fragment.activity!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && fragment.activity!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            AppUtils.setOrientation(fragment.activity!!, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        fragment.controlsView?.run {
            setTintColor(if (AppUtils.isDarkTheme()) 0xFFF7F7F7.toInt() else 0xFF27282B.toInt())
            setBackgroundColor(if (AppUtils.isDarkTheme()) 0xFF272829.toInt() else 0xFFE6E6E6.toInt())
        }

        // Applied before applyPlayerLayout, the same order the enter path uses.
        fragment.constraintSet?.applyTo(fragment.ytConstraintLayout)
        fragment.applyPlayerLayout()

        fragment.controlHelper.run {
            if (!AppUtils.isTv()) {
                ivFastForward?.setImageResource(R.drawable.p_ic_fast_forward_32)
                ivRewind?.setImageResource(R.drawable.p_ic_fast_rewind_32)
            }
        }

        fragment.mFullScreenHelper.exitFullScreen()
        AbsVideoPlayerHelper.instance.onStart()
    }

    override fun onYouTubePlayerEnterFullScreen() {
        if (!AppUtils.isTv() && fragment.activity!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && fragment.activity!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // A landscape or reverse-landscape sensor reading is used as is; any other reading
            // falls back to plain landscape.
            if (fragment.sensorUtil.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || fragment.sensorUtil.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                fragment.activity?.let { AppUtils.setOrientation(it, fragment.sensorUtil.orientation) }
            } else {
                fragment.activity?.let { AppUtils.setOrientation(it, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) }
            }
        }

        fragment.controlsView?.run {
            setTintColor(Color.WHITE)
            setBackgroundColor(Color.TRANSPARENT)
        }

        fragment.fallbackConstraints?.applyTo(fragment.ytConstraintLayout)
        fragment.needsLayoutRefresh = true
        fragment.applyPlayerLayout()

        fragment.controlsView?.let {
            if (it.paddingLeft > 0) {
                // Makes up the rest of 130 dp with margin, e.g. where 130 dp is 390 px and the
                // left padding is 60 px, the margin becomes 330 px; zero padding leaves the margin
                // untouched.
                it.setHorizontalMargin(AppUtils.dpToPx(130f) - it.paddingLeft)
            }
        }

        fragment.controlHelper.run {
            if (!AppUtils.isTv()) {
                ivFastForward?.setImageResource(R.drawable.p_ic_fast_forward_40)
                ivRewind?.setImageResource(R.drawable.p_ic_fast_rewind_40)
            }
        }

        fragment.mFullScreenHelper.enterFullScreen()
        fragment.addToPlayListHelper
        // The shared helper is stopped while in full screen and started again on exit.
        AbsVideoPlayerHelper.instance.onStop()
    }
}
