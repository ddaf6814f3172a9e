package app.player.controls

import android.text.TextUtils
import app.utils.ImageLoader
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import k.n.a.a.a.l_2
import org.cylebex.cagtv.phone.app.MainActivity
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragmentRefreshVideoLinkClosure
import app.utils.ActivityHolder

class FragmentYouTubeListener(val fragment: BaseVideoPlayerFragment) : k.n.a.a.a.n.a() {

    override fun d(youTubePlayer: l_2, videoId: String) {
        fragment.isPlayPending = true
    }

    override fun e(youTubePlayer: l_2, state: PlayerState) {
        if (state == PlayerState.PLAYING && ActivityHolder.current() !is MainActivity) {
            youTubePlayer.pause()
        } else if (state == PlayerState.ENDED) {
            fragment.saveProgressNow()
            fragment.isPlayPending = false
        }
    }

    override fun f(youTubePlayer: l_2) {
        fragment.playbackListener = youTubePlayer
        fragment.resetAndPlay()
    }

    override fun h(youTubePlayer: l_2, error: PlayerError) {
        super.h(youTubePlayer, error)
        if (error === PlayerError.VIDEO_NOT_FOUND || error === PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
            if (TextUtils.isDigitsOnly(fragment.currentVideo.videoId) && !fragment.isPendingFullScreen) {
                fragment.isPendingFullScreen = true
                ImageLoader.enqueue(BaseVideoPlayerFragmentRefreshVideoLinkClosure(fragment))
            } else {
                fragment.deleteCurrentVideo()
            }
        }
    }
}
