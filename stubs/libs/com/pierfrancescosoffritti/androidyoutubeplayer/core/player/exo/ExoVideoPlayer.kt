// Stand-in for the android-youtube-player fork's core.player.exo.ExoVideoPlayer: a YouTubePlayer over the app's ExoMediaManager
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.media.exo.CurrentPositionTask
import app.media.exo.ExoMediaManager
import app.media.exo.ExoMediaPlayer
import app.media.exo.SeekFractionTask
import app.media.exo.SetPlaybackSpeedTask
import app.video.VideoPlayerManager
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.toFloat

class ExoVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), YouTubePlayer {

    @JvmField
    val listeners = LinkedHashSet<YouTubePlayerListener>()

    @JvmField
    var state = PlayerConstants.PlayerState.UNKNOWN

    @JvmField
    var pendingStartSeconds = 0f

    var newSeekTo = false
    var beforeIsPlay = false

    private val positionTicker = object : Runnable {
        override fun run() {
            ExoMediaManager.getInstance().messageHandler.post(CurrentPositionTask(this@ExoVideoPlayer))
            if (state == PlayerConstants.PlayerState.PLAYING) postDelayed(this, 500)
        }
    }

    override fun loadVideo(videoId: String, startSeconds: Float) = loadVideo(videoId, startSeconds, 0)

    fun loadVideo(url: String, startSeconds: Float, duration: Int) {
        val manager = ExoMediaManager.getInstance()
        removeCallbacks(positionTicker)
        VideoPlayerManager.currentPlayer = this
        state = PlayerConstants.PlayerState.UNKNOWN
        pendingStartSeconds = startSeconds
        manager.holder.holder = url
        ExoMediaManager.textureView?.let { removeView(it) }
        ExoMediaManager.surfaceTexture = null
        val textureView = ExoResizeTextureView(context)
        textureView.surfaceTextureListener = manager
        ExoMediaManager.textureView = textureView
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        listeners.toList().forEach {
            it.onVideoId(this, url)
            if (duration > 0) it.onVideoDuration(this, duration.toFloat())
        }
    }

    override fun cueVideo(videoId: String, startSeconds: Float) {
        loadVideo(videoId, startSeconds)
        pause()
    }

    override fun play() = ExoMediaManager.play()

    override fun pause() = ExoMediaManager.pause()

    override fun mute() = setVolume(0)

    override fun unMute() = setVolume(100)

    override fun setVolume(volumePercent: Int) {
        ExoMediaManager.getInstance().messageHandler.post {
            (ExoMediaManager.getInstance().holder as ExoMediaPlayer).player?.volume = volumePercent / 100f
        }
    }

    override fun seekTo(time: Float) {
        ExoMediaManager.getInstance().messageHandler.post(SeekFractionTask(this, time))
    }

    override fun setPlaybackRate(playbackRate: PlayerConstants.PlaybackRate) {
        ExoMediaManager.getInstance().messageHandler.post {
            (ExoMediaManager.getInstance().holder as ExoMediaPlayer).player
                ?.setPlaybackParameters(PlaybackParameters(playbackRate.toFloat()))
        }
    }

    override fun addListener(listener: YouTubePlayerListener): Boolean = listeners.add(listener)

    override fun removeListener(listener: YouTubePlayerListener): Boolean = listeners.remove(listener)

    fun seekToSecond(seconds: Float) {
        ExoMediaManager.getInstance().mainHandler.post(SetPlaybackSpeedTask(this, seconds))
    }

    fun onCurrentPosition(positionMs: Long) {
        listeners.toList().forEach { it.onCurrentSecond(this, positionMs / 1000f) }
    }

    fun onDuration(durationMs: Long) {
        if (durationMs > 0) listeners.toList().forEach { it.onVideoDuration(this, durationMs / 1000f) }
    }

    fun onPlaybackState(playWhenReady: Boolean, playbackState: Int) {
        val wasUnknown = state == PlayerConstants.PlayerState.UNKNOWN
        state = when (playbackState) {
            Player.STATE_BUFFERING -> PlayerConstants.PlayerState.BUFFERING
            Player.STATE_READY -> if (playWhenReady) PlayerConstants.PlayerState.PLAYING else PlayerConstants.PlayerState.PAUSED
            Player.STATE_ENDED -> PlayerConstants.PlayerState.ENDED
            else -> PlayerConstants.PlayerState.UNSTARTED
        }
        if (playbackState == Player.STATE_READY) {
            newSeekTo = false
            if (wasUnknown && pendingStartSeconds > 0) {
                val start = pendingStartSeconds
                pendingStartSeconds = 0f
                seekToSecond(start)
            }
        }
        removeCallbacks(positionTicker)
        if (state == PlayerConstants.PlayerState.PLAYING) post(positionTicker)
        listeners.toList().forEach { it.onStateChange(this, state) }
    }

    fun onError(what: Int, extra: Int) {
        val error = if (what == 403) PlayerConstants.PlayerError.VIDEO_NOT_FOUND else PlayerConstants.PlayerError.UNKNOWN
        listeners.toList().forEach { it.onError(this, error) }
    }

    fun release() {
        removeCallbacks(positionTicker)
        if (VideoPlayerManager.currentPlayer === this) {
            VideoPlayerManager.currentPlayer = null
            ExoMediaManager.surfaceTexture = null
            ExoMediaManager.getInstance().messageHandler.sendEmptyMessage(2)
        }
        listeners.clear()
    }
}
