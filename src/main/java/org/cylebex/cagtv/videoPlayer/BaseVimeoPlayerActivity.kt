/*
 * Base screen for playing a video in the JZ standard player: initViews reads the video from the
 * intent, resets the player layout, registers listeners and starts playback through loadVideo and
 * playVideo. mCurrentVideo is the shared state that playback, progress saving and the link refresh
 * all read and update. Back presses close the keyboard, then the add-to-playlist panel, then full
 * screen, and only then save progress and finish. saveProgress writes the position to the cache
 * store and play history and syncs the history through ImageLoader. Subclasses override loadVideo,
 * switchToSmallScreen, showError and the player callbacks.
 */
package org.cylebex.cagtv.videoPlayer

import android.os.Bundle
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import app.utils.isVisible
import kotlinx.coroutines.MainScope
import jzvd.JZVideoPlayerStandard
import jzvd.OnPlayerUIController
import kotlinx.coroutines.CoroutineScope
import app.utils.ImageLoader
import app.utils.CacheStore
import app.locale.LocaleHelper
import app.playlist.RefreshVideoClickListener
import app.playlist.VimeoErrorListener
import org.cylebex.arch.base.BaseActivity
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.PlayHistory
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import kotlin.coroutines.CoroutineContext

abstract class BaseVimeoPlayerActivity : BaseActivity(), OnPlayerUIController, CoroutineScope {
    /**
     * Main-thread scope backing this activity's CoroutineScope implementation.
     */
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    val addToPlaylistHelper: AddToPlaylistHelper by lazy { AddToPlaylistHelper(this) }
    /**
     * Set in initViews before any other use; reading it earlier throws.
     */
    lateinit var mCurrentVideo: GospelVideo
    var currentVideo: GospelVideo
        get() = mCurrentVideo
        set(value) {
            mCurrentVideo = value
        }
    var loadingVideo = false

    /**
     * A missing "video" extra falls back to an empty GospelVideo rather than failing.
     */
    override fun initViews() {
        val video = intent.getParcelableExtra<GospelVideo>("video") ?: GospelVideo()
        mCurrentVideo = video
        // The player is forced out of full screen and its layout reset before listeners are
        // attached and the first video loads.
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).exitFullScreenOnTv()
        VideoLayoutHelper.reset(findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard))
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).setOnPlayerControlListener(this)
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).setPlayerStateChangeListener(VimeoErrorListener(this))
        loadVideo(mCurrentVideo)
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).findViewById<Button>(R.id.retry_btn)
            .setOnClickListener(RefreshVideoClickListener(this))
    }


    /**
     * Preloads images, sets the source keeping the current screen mode (2 when full screen, else
     * 0), resumes from the saved progress, and only then records the video as current.
     */
    fun playVideo(video: GospelVideo) {
        ImageLoader.preload(video)
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).setUp(
            video.videoLink, if (findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).isFullScreen)
                2 else 0, video.title,
        )
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).onStateNormal()
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).play(video.progress)
        mCurrentVideo = video
    }

    open fun switchToSmallScreen() {
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).layoutParams =
            findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).layoutParams.apply {
                (this as ConstraintLayout.LayoutParams).apply {
                    // Small mode makes the player take 47% of the parent's width, offset 30 dp
                    // down and 48 dp in from the start edge.
                    matchConstraintPercentWidth = 0.47f
                    topMargin = AppUtils.dpToPx(30f)
                    marginStart = AppUtils.dpToPx(48f)
                }
            }
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).exitFullScreenOnTv()
    }

    open fun showError() {
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).pauseVideo()
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).changeUiToError()
    }

    /**
     * Returns early when the player has nothing loaded, so no history entry is written.
     */
    fun saveProgress() {
        if (mCurrentVideo == null) {
            return
        }
        if (!findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).isVideoLoaded()) {
            return
        }
        // Positions in the first minute or the last 30 seconds save as 0; e.g. with a 600000 ms
        // duration, 120000 is kept, while 30000 and 590000 (past 570000) both become 0.
        val progress = if (findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).currentTimeMillis > 60000 &&
            findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).currentTimeMillis <
            findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).duration - 30000
        ) {
            findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).currentTimeMillis.toInt()
        } else {
            0
        }
        mCurrentVideo.progress = progress

        // The same progress goes to the cached video and to a new play-history entry stamped with
        // the current time.
        CacheStore.manager.saveVideo(mCurrentVideo)
        Db.getInstance().playHistories.add(
            PlayHistory(
                mCurrentVideo.videoId, progress, System.currentTimeMillis(), mCurrentVideo.language,
            ),
        )
        ImageLoader.syncHistory(Db.getInstance().playHistories)
    }

    override fun isAddToPlaylistShow(): Boolean {
        return addToPlaylistHelper.getContentView()?.isVisible() ?: false
    }

    override fun onBackPressed() {
        // Order matters: an open keyboard is closed first, then a visible playlist panel is slid
        // away, and each of these consumes the press.
        val backHandled = when {
            addToPlaylistHelper.keyboardHeight > 0 -> {
                addToPlaylistHelper.getInput()?.let { KeyboardUtils.hideSoftInput(it) }
                true
            }

            addToPlaylistHelper.getContentView()?.isVisible() == true -> {
                addToPlaylistHelper.slideIn()
                true
            }

            else -> false
        }
        if (backHandled) {
            return
        }
        // Full screen only shrinks the player; progress is saved and the screen closed only from
        // small mode.
        if (findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).isFullScreen) {
            switchToSmallScreen()
        } else {
            saveProgress()
            finish()
        }
    }

    /**
     * Saves progress before releasing, since saveProgress checks that a video is still loaded.
     */
    fun releasePlayer() {
        saveProgress()
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).releaseVideo()
    }

    open fun onPlayerStart() {}
    open fun onPlayerStop() {}

    override fun onPlayPrevious() {
    }

    override fun onPlayNext(isAuto: Boolean) {
    }

    /**
     * Only logs an analytics event with the API language; subclasses add the actual panel
     * behavior.
     */
    override fun showAddToPlaylist() {
        App.getInstance().getAnalytics().logEvent("播放页添加到列表", Bundle().apply {
            putString("语言", LocaleHelper.instance.getApiLanguage2())
        })
    }

    /**
     * Clears the loading flag and plays directly; subclasses may override to fetch first.
     */
    open fun loadVideo(video: GospelVideo) {
        loadingVideo = false
        playVideo(video)
    }

    /**
     * Destroys the player before the activity finishes so playback stops with the screen.
     */
    override fun finish() {
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).onDestroy()
        super.finish()
    }

}
