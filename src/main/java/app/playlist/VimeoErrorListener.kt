package app.playlist

import app.utils.ImageLoader.retry
import jzvd.SimpleVimeoPlayerListener
import org.cylebex.cagtv.videoPlayer.BaseVimeoPlayerActivity
import org.cylebex.cagtv.videoPlayer.BaseVimeoPlayerActivityRefreshVideoLinkClosure

class VimeoErrorListener(val player: BaseVimeoPlayerActivity) : SimpleVimeoPlayerListener() {
    override fun onLoaded(videoId: String?) {
        player.onPlayerStop()
        // Vimeo Player has loaded and is ready for playback.
    }

    override fun onVideoEnded() {
        // Playback of the Vimeo Video has ended.
        player.onPlayerStart()
    }

    override fun onError(error: Int) {
        when (error) {
            // 403: refresh the video link unless a refresh is already running
            403 -> {
                // loadingVideo is set before retry starts, so a second 403 during a refresh starts
                // no new refresh.
                if (!player.loadingVideo) {
                    player.loadingVideo = true
                    retry(BaseVimeoPlayerActivityRefreshVideoLinkClosure(player))
                }
            }
            else -> player.showError()
        }
        // Error occurred in the Vimeo player.
    }
}
