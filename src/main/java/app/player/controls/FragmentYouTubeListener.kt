/*
 * Listens to YouTube player events for a player hosted in a fragment. onReady stores the player
 * and calls resetAndPlay. Video-id and end events gate progress saving. Not-found or embed-blocked
 * errors either queue one link refresh or delete the current video.
 */
package app.player.controls

import android.text.TextUtils
import app.utils.ImageLoader
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import org.cylebex.cagtv.phone.app.MainActivity
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragment
import org.cylebex.cagtv.phone.videoplayer.BaseVideoPlayerFragmentRefreshVideoLinkClosure
import app.utils.ActivityHolder

class FragmentYouTubeListener(val fragment: BaseVideoPlayerFragment) : AbstractYouTubePlayerListener() {

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        fragment.canSaveProgress = true
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Playback that starts while MainActivity is not the current activity is paused
        // immediately.
        if (state == PlayerState.PLAYING && ActivityHolder.current() !is MainActivity) {
            youTubePlayer.pause()
        } else if (state == PlayerState.ENDED) {
            // Progress is saved once when playback ends, and saving stays blocked until the next
            // video id arrives.
            fragment.saveProgressNow()
            fragment.canSaveProgress = false
        }
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        fragment.playbackListener = youTubePlayer
        fragment.resetAndPlay()
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        super.onError(youTubePlayer, error)
        if (error === PlayerError.VIDEO_NOT_FOUND || error === PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
            // Only all-digit video ids get a refresh. isPendingFullScreen is set before
            // enqueueing, so another such error while it stays set deletes the video instead.
            if (TextUtils.isDigitsOnly(fragment.currentVideo.videoId) && !fragment.isPendingFullScreen) {
                fragment.isPendingFullScreen = true
                ImageLoader.enqueue(BaseVideoPlayerFragmentRefreshVideoLinkClosure(fragment))
            } else {
                fragment.deleteCurrentVideo()
            }
        }
    }
}
