// Stand-in for the android-youtube-player fork's core.player.exo.ExoVideoPlayer: a YouTubePlayer for video links and files, played without a picture (HeadlessPlayer)
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.video.VideoPlayerManager
import com.google.android.exoplayer2.Player
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class ExoVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), YouTubePlayer {

    private val player = HeadlessPlayer(context, this)

    @JvmField
    val listeners = player.listeners

    @JvmField
    var state = PlayerConstants.PlayerState.UNKNOWN

    @JvmField
    var pendingStartSeconds = 0f

    var newSeekTo = false
    var beforeIsPlay = false

    init {
        listeners.add(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                this@ExoVideoPlayer.state = state
            }
        })
    }

    override fun loadVideo(videoId: String, startSeconds: Float) = loadVideo(videoId, startSeconds, 0)

    fun loadVideo(url: String, startSeconds: Float, duration: Int) {
        VideoPlayerManager.currentPlayer = this
        pendingStartSeconds = startSeconds
        player.loadVideo(url, startSeconds, duration, true)
        if (duration > 0) listeners.toList().forEach { it.onVideoDuration(this, duration / 1000f) }
    }

    override fun cueVideo(videoId: String, startSeconds: Float) = player.cueVideo(videoId, startSeconds)

    override fun play() = player.play()

    override fun pause() = player.pause()

    override fun mute() = player.mute()

    override fun unMute() = player.unMute()

    override fun setVolume(volumePercent: Int) = player.setVolume(volumePercent)

    override fun seekTo(time: Float) {
        newSeekTo = true
        beforeIsPlay = state == PlayerConstants.PlayerState.PLAYING
        seekToSecond(time)
    }

    override fun setPlaybackRate(playbackRate: PlayerConstants.PlaybackRate) = player.setPlaybackRate(playbackRate)

    override fun addListener(listener: YouTubePlayerListener): Boolean = listeners.add(listener)

    override fun removeListener(listener: YouTubePlayerListener): Boolean = listeners.remove(listener)

    fun seekToSecond(seconds: Float) = player.seekTo(seconds)

    fun onCurrentPosition(positionMs: Long) {
        listeners.toList().forEach { it.onCurrentSecond(this, positionMs / 1000f) }
    }

    fun onDuration(durationMs: Long) {
        if (durationMs > 0) listeners.toList().forEach { it.onVideoDuration(this, durationMs / 1000f) }
    }

    fun onPlaybackState(playWhenReady: Boolean, playbackState: Int) {
        val newState = when (playbackState) {
            Player.STATE_BUFFERING -> PlayerConstants.PlayerState.BUFFERING
            Player.STATE_READY -> if (playWhenReady) PlayerConstants.PlayerState.PLAYING else PlayerConstants.PlayerState.PAUSED
            Player.STATE_ENDED -> PlayerConstants.PlayerState.ENDED
            else -> PlayerConstants.PlayerState.UNSTARTED
        }
        listeners.toList().forEach { it.onStateChange(this, newState) }
    }

    fun onError(what: Int, extra: Int) {
        val error = if (what == 403) PlayerConstants.PlayerError.VIDEO_NOT_FOUND else PlayerConstants.PlayerError.UNKNOWN
        listeners.toList().forEach { it.onError(this, error) }
    }

    fun release() {
        player.stop()
        if (VideoPlayerManager.currentPlayer === this) VideoPlayerManager.currentPlayer = null
        listeners.clear()
    }
}
