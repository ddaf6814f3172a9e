/*
 * Switches the detail screen's player to full screen on click. It widens the player's constraint
 * layout params to full width with zero top and start margins, then calls enterFullScreenOnTv.
 * Finally it hides the expand, full-screen and add-to controls.
 */
package app.home.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.hide
import jzvd.JZVideoPlayerStandard
import org.cylebex.cagtv.R
import org.cylebex.cagtv.home.VideoDetailActivity
import org.cylebex.cagtv.views.light.LightTextView

class VideoFullscreenClickListener(private val activity: VideoDetailActivity) : View.OnClickListener{

    override fun onClick(v: View) {
        // 设置全屏
        val layoutParams = activity.findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).layoutParams as ConstraintLayout.LayoutParams
        // 1.0f means the full width of the parent constraint; the params are reassigned below so
        // the change is applied to the view.
        layoutParams.matchConstraintPercentWidth = 1.0f
        layoutParams.topMargin = 0
        layoutParams.setMarginStart(0)
        activity.findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).layoutParams = layoutParams
        activity.findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).enterFullScreenOnTv()
        activity.findViewById<TextView>(R.id.tv_expend_more).hide()
        activity.findViewById<LightTextView>(R.id.rl_full_screen).hide()
        activity.findViewById<LightTextView>(R.id.rl_add_to).hide()
    }

}
