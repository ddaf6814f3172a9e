package app.player.controls

import app.utils.ImageLoader
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import k.n.a.a.a.l_2
import org.cylebex.arch.app.ArchApp
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivityRefreshVideoLinkClosure
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerActivity
import app.utils.ActivityHolder

class ActivityYouTubeListener(val activity: BaseVideoPlayerActivity) : k.n.a.a.a.n.a() {

    override fun d(youTubePlayer: l_2, videoId: String) {
        activity.canSaveProgress = true
    }

    override fun e(youTubePlayer: l_2, state: PlayerState) {
        if (state == PlayerState.PLAYING && ActivityHolder.current() !is BaseVideoPlayerActivity) {
            youTubePlayer.pause()
        } else if (state == PlayerState.ENDED) {
            activity.onPlaybackPaused()
            activity.canSaveProgress = false
        }
    }

    override fun f(youTubePlayer: l_2) {
        activity.playerController = youTubePlayer
        activity.pendingRefresh = false
        activity.loadVideo()
    }

    override fun h(youTubePlayer: l_2, error: PlayerError) {
        super.h(youTubePlayer, error)
        if (error === PlayerError.VIDEO_NOT_FOUND || error === PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
            if (ArchApp.enabled && !activity.pendingRefresh) {
                activity.pendingRefresh = true
                ImageLoader.enqueue(BaseVideoPlayerActivityRefreshVideoLinkClosure(activity))
            } else {
                activity.showVideoError()
            }
        }
    }
}
