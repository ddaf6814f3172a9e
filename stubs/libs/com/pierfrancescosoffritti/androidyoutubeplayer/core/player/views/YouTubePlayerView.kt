// Stand-in for the android-youtube-player fork's core.player.views.YouTubePlayerView (IFrame YouTube player + ExoVideoPlayer + thumbnail), both played without a picture (HeadlessPlayer)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.ExoVideoPlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo.HeadlessPlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.FullScreenHelper

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SixteenByNineFrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    internal val legacyTubePlayerView = IFramePlayerView(context)
    val exoVideoPlayer = ExoVideoPlayer(context)
    val thumbnailView = ImageView(context)
    var enableAutomaticInitialization = false

    internal val fadeHelpers = ArrayList<FadeHelper>()
    private val fullScreenHelper = FullScreenHelper(this)
    private var onTouch: ((MotionEvent) -> Boolean)? = null
    private var touchConsumed = false
    private var isYoutube = true

    /** The player handed to listeners: runs each call on the player that is showing. */
    val activePlayer: YouTubePlayer = ActivePlayer()

    init {
        setBackgroundColor(Color.BLACK)
        addView(legacyTubePlayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(exoVideoPlayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        exoVideoPlayer.visibility = View.GONE
        thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(thumbnailView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        exoVideoPlayer.addListener(ThumbnailHider())
        legacyTubePlayerView.youTubePlayer.addListener(ThumbnailHider())
    }

    fun initializeWithWebUiNoControls(listener: YouTubePlayerListener, handleNetworkEvents: Boolean) {
        legacyTubePlayerView.initialize(ActiveListener(listener, true))
        exoVideoPlayer.addListener(ActiveListener(listener, false))
    }

    /** Shows the YouTube player ([youtube]) or the exo player; [callback] gets true once that player can load a video. */
    fun initPlayer(youtube: Boolean, callback: (Boolean) -> Unit) {
        if (youtube != isYoutube) {
            if (isYoutube) legacyTubePlayerView.youTubePlayer.pause() else exoVideoPlayer.pause()
            isYoutube = youtube
            legacyTubePlayerView.visibility = if (youtube) View.VISIBLE else View.GONE
            exoVideoPlayer.visibility = if (youtube) View.GONE else View.VISIBLE
        }
        thumbnailView.alpha = 1f
        if (youtube) {
            legacyTubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = callback(true)
            })
        } else {
            callback(true)
        }
    }

    fun setOnTouch(onTouch: (MotionEvent) -> Boolean) {
        this.onTouch = onTouch
    }

    /** The IFrame player's YouTube button: a player without a picture shows none. */
    fun hideYoutubeButton() {}

    fun showYoutubeButton() {}

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) touchConsumed = false
        if (onTouch?.invoke(event) == true) touchConsumed = true
        if (event.actionMasked == MotionEvent.ACTION_UP && !touchConsumed) {
            fadeHelpers.toList().forEach { it.toggle() }
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    fun enterFullScreen() = fullScreenHelper.enterFullScreen()

    fun exitFullScreen() = fullScreenHelper.exitFullScreen()

    fun toggleFullScreen() = fullScreenHelper.toggleFullScreen()

    fun isFullScreen(): Boolean = fullScreenHelper.isFullScreen

    fun addFullScreenListener(listener: YouTubePlayerFullScreenListener): Boolean =
        fullScreenHelper.addFullScreenListener(listener)

    fun removeFullScreenListener(listener: YouTubePlayerFullScreenListener): Boolean =
        fullScreenHelper.removeFullScreenListener(listener)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        legacyTubePlayerView.youTubePlayer.pause()
        exoVideoPlayer.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        fadeHelpers.toList().forEach { it.cancel() }
        legacyTubePlayerView.youTubePlayer.stop()
        exoVideoPlayer.release()
    }

    private fun current(): YouTubePlayer = if (isYoutube) legacyTubePlayerView.youTubePlayer else exoVideoPlayer

    inner class ActivePlayer : YouTubePlayer {

        fun loadVideo(videoId: String, startSeconds: Float, duration: Int) {
            if (videoId.contains("://")) {
                if (isYoutube) initPlayer(false) {}
                exoVideoPlayer.loadVideo(videoId, startSeconds, duration)
            } else {
                if (!isYoutube) initPlayer(true) {}
                legacyTubePlayerView.youTubePlayer.loadVideo(videoId, startSeconds, duration, true)
            }
        }

        override fun loadVideo(videoId: String, startSeconds: Float) = loadVideo(videoId, startSeconds, 0)

        override fun cueVideo(videoId: String, startSeconds: Float) {
            if (videoId.contains("://")) exoVideoPlayer.cueVideo(videoId, startSeconds)
            else legacyTubePlayerView.youTubePlayer.cueVideo(videoId, startSeconds)
        }

        override fun play() = current().play()
        override fun pause() = current().pause()
        override fun mute() = current().mute()
        override fun unMute() = current().unMute()
        override fun setVolume(volumePercent: Int) = current().setVolume(volumePercent)
        override fun seekTo(time: Float) = current().seekTo(time)
        override fun setPlaybackRate(playbackRate: PlayerConstants.PlaybackRate) = current().setPlaybackRate(playbackRate)
        override fun addListener(listener: YouTubePlayerListener): Boolean =
            legacyTubePlayerView.youTubePlayer.addListener(listener) or exoVideoPlayer.addListener(listener)

        override fun removeListener(listener: YouTubePlayerListener): Boolean =
            legacyTubePlayerView.youTubePlayer.removeListener(listener) or exoVideoPlayer.removeListener(listener)
    }

    /** Passes the events of one player on to [listener], with [activePlayer], while that player is showing. */
    private inner class ActiveListener(private val listener: YouTubePlayerListener, private val fromYoutube: Boolean) :
        YouTubePlayerListener {

        private fun showing() = fromYoutube == isYoutube

        override fun onReady(youTubePlayer: YouTubePlayer) {
            if (fromYoutube) listener.onReady(activePlayer)
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
            if (showing()) listener.onStateChange(activePlayer, state)
        }

        override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlayerConstants.PlaybackQuality) {
            if (showing()) listener.onPlaybackQualityChange(activePlayer, playbackQuality)
        }

        override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {
            if (showing()) listener.onPlaybackRateChange(activePlayer, playbackRate)
        }

        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
            if (showing()) listener.onError(activePlayer, error)
        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
            if (showing()) listener.onCurrentSecond(activePlayer, second)
        }

        override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
            if (showing()) listener.onVideoDuration(activePlayer, duration)
        }

        override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
            if (showing()) listener.onVideoLoadedFraction(activePlayer, loadedFraction)
        }

        override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
            if (showing()) listener.onVideoId(activePlayer, videoId)
        }

        override fun onApiChange(youTubePlayer: YouTubePlayer) {
            if (showing()) listener.onApiChange(activePlayer)
        }
    }

    private inner class ThumbnailHider : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
            if (state == PlayerConstants.PlayerState.PLAYING) thumbnailView.animate().alpha(0f).setDuration(300).start()
        }
    }
}

/** The IFrame player: ready once initialized, it plays the YouTube id it is given for the duration the app gives. */
class IFramePlayerView(context: Context) : FrameLayout(context) {

    val youTubePlayer = HeadlessPlayer(context)
    private var ready = false
    private val waiting = ArrayList<YouTubePlayerCallback>()

    fun initialize(listener: YouTubePlayerListener) {
        youTubePlayer.addListener(listener)
        post {
            ready = true
            listener.onReady(youTubePlayer)
            waiting.toList().forEach { it.onYouTubePlayer(youTubePlayer) }
            waiting.clear()
        }
    }

    fun getYouTubePlayerWhenReady(callback: YouTubePlayerCallback) {
        if (ready) callback.onYouTubePlayer(youTubePlayer) else waiting.add(callback)
    }
}

/** Loads [videoId] (a YouTube id, or a video link for the exo player) from [startSeconds]; [duration] in milliseconds is shown until the player knows it. */
fun YouTubePlayer.loadVideo(videoId: String, startSeconds: Float, duration: Int) {
    when (this) {
        is YouTubePlayerView.ActivePlayer -> loadVideo(videoId, startSeconds, duration)
        is ExoVideoPlayer -> loadVideo(videoId, startSeconds, duration)
        else -> loadVideo(videoId, startSeconds)
    }
}
