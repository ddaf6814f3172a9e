/*
 * Handles the YouTube player's full-screen callbacks for a player hosted in an activity. Entering
 * requests portrait, enables sliding close, tints the controls by theme and applies uiHelper's
 * constraints. Exiting requests landscape, disables sliding, makes the controls white on
 * transparent and applies settingsHelper's constraints. Both paths apply their constraints before
 * calling updateLayout.
 */
package app.player.controls

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import android.content.pm.ActivityInfo
import android.graphics.Color
import app.utils.AppUtils
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity
import app.utils.setHorizontalMargin

class ActivityFullscreenListener(val activity: BaseVideoPlayerActivity) :
    YouTubePlayerFullScreenListener {

    override fun onYouTubePlayerEnterFullScreen() {
        activity.mFullScreenHelper.enterFullScreen()
        activity.setupStatusBar()

        // Skipped on TV, and skipped when portrait or reverse portrait is already requested, so an
        // existing reverse-portrait choice is kept.
        if (!AppUtils.isTv() && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            AppUtils.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        activity.slidingCloseHelper?.slidingEnabled = true

        activity.controlsView?.let {
            it.setTintColor(
                if (AppUtils.isDarkTheme()) {
                    0xFFF7F7F7.toInt()
                } else {
                    0xFF27282B.toInt()
                }
            )
            it.setBackgroundColor(
                if (AppUtils.isDarkTheme()) {
                    0xFF272829.toInt()
                } else {
                    0xFFE6E6E6.toInt()
                }
            )
        }

        activity.uiHelper?.applyTo(activity.playerLayout)

        activity.updateLayout()
    }

    override fun onYouTubePlayerExitFullScreen() {
        activity.mFullScreenHelper.exitFullScreen()
        if (!AppUtils.isTv() && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // Uses the sensor's reading when it is a landscape variant, so a device held in
            // reverse landscape stays that way; any other reading falls back to plain landscape.
            if (activity.sensorUtil.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || activity.sensorUtil.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                AppUtils.setOrientation(activity, activity.sensorUtil.orientation)
            } else {
                AppUtils.setOrientation(
                    activity,
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                )
            }
        }

        activity.slidingCloseHelper?.slidingEnabled = false

        activity.controlsView?.let {
            it.setTintColor(Color.WHITE)
            it.setBackgroundColor(Color.TRANSPARENT)
        }
        activity.settingsHelper?.applyTo(activity.playerLayout)
        // Set before updateLayout runs so that call sees the flag.
        activity.needsLayoutUpdate = true
        activity.updateLayout()

        activity.controlsView?.let {
            // Applies only when the controls have left padding: the margin makes up the rest of
            // 130 dp, e.g. where 130 dp is 390 px and the padding is 90 px, the margin becomes 300
            // px.
            if (it.paddingLeft > 0) {
                it.setHorizontalMargin(AppUtils.dpToPx(130f) - it.paddingLeft)
            }
        }
    }
}
