// Stand-in for the android-youtube-player fork's listeners of core.player.views.WebUiControllerView (R8: k.n.a.a.a.q.*)
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener

/** Plays or pauses the video that [playerView] shows. */
class PlayPauseClickListener(private val controls: WebUiControllerView, private val playerView: YouTubePlayerView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (controls.playerView == null) controls.playerView = playerView
        controls.togglePlay()
    }
}

/** Enters or leaves full screen. */
class FullScreenClickListener(private val playerView: YouTubePlayerView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        playerView.toggleFullScreen()
    }
}

/** In full screen the controls fade out; out of it they stay. */
class WebUiFullScreenListener(private val controls: WebUiControllerView, private val fadeHelper: FadeHelper) :
    YouTubePlayerFullScreenListener {
    override fun onYouTubePlayerEnterFullScreen() {
        controls.onFullScreen(true)
        fadeHelper.enable(true)
    }

    override fun onYouTubePlayerExitFullScreen() {
        controls.onFullScreen(false)
        fadeHelper.enable(false)
    }
}
