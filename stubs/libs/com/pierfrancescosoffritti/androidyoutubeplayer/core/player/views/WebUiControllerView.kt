// Stand-in for the android-youtube-player fork's core.player.views.WebUiControllerView: the app's own control bar over the player
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.TimeUtilities

class WebUiControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), SeekBar.OnSeekBarChangeListener {

    @JvmField
    var playerView: YouTubePlayerView? = null

    @JvmField
    var smallPauseView: ImageView? = null

    @JvmField
    var smallProgressBar: ProgressBar? = null

    @JvmField
    var centerPlayView: ImageView? = null

    @JvmField
    val fullScreenButton = ImageView(context)

    @JvmField
    val playPauseButton = ImageView(context)

    @JvmField
    val seekBar = SeekBar(context)

    private val bar = LinearLayout(context)
    private val currentTimeView = TextView(context)
    private val durationView = TextView(context)
    private var currentSecond = 0
    private var duration = 0
    private var seeking = false
    var isPlaying = false
        private set

    init {
        val padding = (8 * resources.displayMetrics.density).toInt()
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setPadding(padding, 0, padding, 0)
        playPauseButton.setImageResource(R.drawable.ayp_ic_play_36dp)
        fullScreenButton.setImageResource(R.drawable.ayp_ic_fullscreen_24dp)
        currentTimeView.textSize = 12f
        durationView.textSize = 12f
        playPauseButton.id = R.id.play_pause_button
        seekBar.id = R.id.youtube_player_seekbar
        fullScreenButton.id = R.id.fullscreen_button
        bar.addView(playPauseButton, LinearLayout.LayoutParams(padding * 5, padding * 5))
        bar.addView(currentTimeView)
        bar.addView(seekBar, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(durationView)
        bar.addView(fullScreenButton, LinearLayout.LayoutParams(padding * 5, padding * 5))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /** Puts the controls in their state before any video and follows the exo player as well. */
    fun setUp() {
        currentSecond = 0
        duration = 0
        isPlaying = false
        seekBar.progress = 0
        seekBar.max = 0
        smallProgressBar?.max = 0
        smallProgressBar?.progress = 0
        currentTimeView.text = TimeUtilities.formatTime(0f)
        durationView.text = TimeUtilities.formatTime(0f)
        updatePlayIcons()
        playerView?.exoVideoPlayer?.addListener(WebUiPlayerListener(this))
    }

    fun currentSecond(): Int = currentSecond

    fun videoDuration(): Int = duration

    fun seekTo(second: Int) {
        currentSecond = second
        seekBar.progress = second
        currentTimeView.text = TimeUtilities.formatTime(second.toFloat())
        playerView?.activePlayer?.seekTo(second.toFloat())
    }

    fun togglePlay() {
        val player = playerView?.activePlayer ?: return
        if (isPlaying) player.pause() else player.play()
    }

    fun setTintColor(color: Int) {
        val tint = ColorStateList.valueOf(color)
        playPauseButton.imageTintList = tint
        fullScreenButton.imageTintList = tint
        currentTimeView.setTextColor(color)
        durationView.setTextColor(color)
        seekBar.progressTintList = tint
        seekBar.thumbTintList = tint
    }

    /** The centre play button shows and hides with the controls. */
    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        centerPlayView?.alpha = alpha
    }

    /** Faded out, the controls let a tap through to the player under them. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = alpha > 0f && super.dispatchTouchEvent(ev)

    override fun setBackgroundColor(color: Int) {
        bar.setBackgroundColor(color)
        super.setBackgroundColor(Color.TRANSPARENT)
    }

    internal fun onState(state: PlayerConstants.PlayerState) {
        isPlaying = state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.BUFFERING
        updatePlayIcons()
    }

    internal fun onSecond(second: Float) {
        currentSecond = second.toInt()
        if (!seeking) seekBar.progress = currentSecond
        smallProgressBar?.progress = currentSecond
        currentTimeView.text = TimeUtilities.formatTime(second)
    }

    internal fun onDuration(seconds: Float) {
        duration = seconds.toInt()
        seekBar.max = duration
        smallProgressBar?.max = duration
        durationView.text = TimeUtilities.formatTime(seconds)
    }

    internal fun onFullScreen(fullScreen: Boolean) {
        fullScreenButton.setImageResource(
            if (fullScreen) R.drawable.ayp_ic_fullscreen_exit_24dp else R.drawable.ayp_ic_fullscreen_24dp
        )
    }

    private fun updatePlayIcons() {
        val icon = if (isPlaying) R.drawable.ayp_ic_pause_36dp else R.drawable.ayp_ic_play_36dp
        playPauseButton.setImageResource(icon)
        centerPlayView?.setImageResource(icon)
        smallPauseView?.setImageResource(icon)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) currentTimeView.text = TimeUtilities.formatTime(progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        seeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        seeking = false
        seekTo(seekBar.progress)
    }
}

/** Keeps a [WebUiControllerView] in step with a player. */
class WebUiPlayerListener(private val controls: WebUiControllerView) : AbstractYouTubePlayerListener() {

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) = controls.onState(state)

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) = controls.onSecond(second)

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) = controls.onDuration(duration)
}
