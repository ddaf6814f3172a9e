/*
 * Listens to YouTube player events for a player hosted in an activity. onReady stores the player
 * as playerController and starts loading. Video-id and end events toggle whether progress may be
 * saved. Not-found or embed-blocked errors either queue one link refresh or show the unavailable
 * message.
 */
package app.player.controls

import app.utils.ImageLoader
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import org.cylebex.arch.app.ArchApp
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivityRefreshVideoLinkClosure
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity
import app.utils.ActivityHolder

class ActivityYouTubeListener(val activity: BaseVideoPlayerActivity) : AbstractYouTubePlayerListener() {

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        activity.canSaveProgress = true
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Playback that starts while the current activity is not a BaseVideoPlayerActivity is
        // paused at once.
        if (state == PlayerState.PLAYING && ActivityHolder.current() !is BaseVideoPlayerActivity) {
            youTubePlayer.pause()
        } else if (state == PlayerState.ENDED) {
            activity.onPlaybackPaused()
            activity.canSaveProgress = false
        }
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        activity.playerController = youTubePlayer
        // Clearing pendingRefresh here lets each ready player retry one link refresh.
        activity.pendingRefresh = false
        activity.loadVideo()
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        super.onError(youTubePlayer, error)
        if (error === PlayerError.VIDEO_NOT_FOUND || error === PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
            // pendingRefresh is set before enqueueing, so a second such error before the next
            // onReady shows the unavailable message instead; with ArchApp disabled the message is
            // always shown.
            if (ArchApp.enabled && !activity.pendingRefresh) {
                activity.pendingRefresh = true
                ImageLoader.enqueue(BaseVideoPlayerActivityRefreshVideoLinkClosure(activity))
            } else {
                activity.showVideoUnavailable()
            }
        }
    }
}
