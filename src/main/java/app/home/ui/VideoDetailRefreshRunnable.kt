package app.home.ui

import org.cylebex.cagtv.R
import org.cylebex.cagtv.home.VideoDetailActivity
import org.cylebex.cagtv.views.light.LightTextView

class VideoDetailRefreshRunnable(private val activity: VideoDetailActivity) : Runnable {
    override fun run() {
        activity.findViewById<LightTextView>(R.id.rl_full_screen).requestFocus()
    }
}
