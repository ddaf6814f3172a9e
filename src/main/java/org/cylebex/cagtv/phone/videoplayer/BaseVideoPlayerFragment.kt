/*
 * Abstract base fragment that builds an embedded video player, attaches custom web-UI controls to
 * it, plays the current video from its stored position and writes progress back to the cache and
 * database. initViews inflates the player layout, binds the controller view and its listeners,
 * places the layout in the container and initialises the player. playVideo then loads the video by
 * its id, by the stored link for all-digit ids, or from a downloaded file. applyPlayerLayout
 * resizes the container, holder and player view for full-screen state, orientation and tablet
 * mode. saveProgress runs on stop and on argument reload, gated by canSaveProgress, and
 * onDestroyView releases the player and drops view references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.cylebex.cagtv.phone.videoplayer

import android.content.res.Configuration
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels

import at.blogc.android.views.ExpandableTextView

import cn.like.nightmodel.NightModelManager

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.PlayerType
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.FadeHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebUiControllerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import app.utils.CacheStore
import app.utils.AppUtils
import app.dialogs.FullScreenHelper
import app.download.listeners.DownloadTaskListener
import app.utils.ImageLoader
import app.locale.LocaleContextWrapper
import app.locale.LocaleHelper
import app.player.controls.DownloadStateObserver
import app.player.controls.FragmentFullscreenListener
import app.player.controls.FragmentRefreshTask
import app.player.controls.FragmentYouTubeListener
import app.player.controls.PlayerControls
import app.player.controls.PlayerLayoutFactory
import app.player.controls.ShowMoreRunnable
import app.utils.ToastUtils
import app.utils.AppHandler

import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.UriUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.DownloadTask

import java.io.File

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.FullScreenClickListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.PlayPauseClickListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebUiFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebUiPlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.loadVideo

import kotlin.math.min

import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.PlayHistory
import org.cylebex.arch.model.VideoIdLan
import org.cylebex.arch.model.timeStringToInt
import org.cylebex.arch.utils.SensorUtil
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.addto.AddToPlayListHelper
import org.cylebex.cagtv.phone.app.MainModel
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager

/**
 * Subclasses supply the layout holding R.id.layout_player, R.id.ll_loading and
 * R.id.ll_loading_root, which initViews and the rotation callbacks look up with non-null
 * assertions.
 */
abstract class BaseVideoPlayerFragment : BaseFragment() {

    /**
     * Invoked after the controls have been recoloured on each night-mode change, so subclasses can
     * recolour their own views.
     */
    var nightModeListener: ((Boolean) -> Unit)? = null

    var playerContainer: FrameLayout? = null
    var youTubePlayerView: YouTubePlayerView? = null
    /**
     * Target of loadVideo in playVideo; this class only reads and clears it, so playback does
     * nothing while it is null.
     */
    var playbackListener: YouTubePlayer? = null

    // 克隆自播放器布局的约束
    var constraintSet: ConstraintSet? = null

    /**
     * Built by PlayerLayoutFactory in initViews and cleared in onDestroyView.
     */
    var fallbackConstraints: ConstraintSet? = null

    var controlsView: WebUiControllerView? = null

    var ytConstraintLayout: ConstraintLayout? = null
    var smallTitleView: TextView? = null
    lateinit var mFullScreenHelper: FullScreenHelper

    lateinit var sensorUtil: SensorUtil

    /**
     * Gate for saveProgress: playVideo sets it false, so no progress is written until it is set
     * true again.
     */
    var canSaveProgress: Boolean = false
    /**
     * One-shot flag read by applyPlayerLayout, which resets it and posts a FragmentRefreshTask 100
     * ms later.
     */
    var needsLayoutRefresh: Boolean = false
    var isPendingFullScreen: Boolean = false
    /**
     * Sensor rotation is allowed only when this returns true; a null check counts as false.
     */
    var fullScreenCheck: (() -> Boolean)? = null
    /**
     * Receives the inflated player holder and the R.id.ll_loading view once the controls are
     * bound.
     */
    var onLayoutReady: ((ConstraintLayout, ViewGroup) -> Unit)? = null
    /**
     * Only called from onConfigurationChanged on tablets, after the layout has been reapplied.
     */
    var onRotateCallback: (() -> Unit)? = null

    /**
     * Assigned from the "current_video" argument in both initViews and loadArguments; the download
     * listener checks isInitialized before comparing against it.
     */
    lateinit var currentVideo: GospelVideo
    var listId: String = ""
    var playList: ArrayList<GospelVideo> = ArrayList()

    var addToPlayListHelper: AddToPlayListHelper? = null

    /**
     * Created on first access; initViews and playVideo both call bindViews on it with the current
     * player views.
     */
    val controlHelper: PlayerControls by lazy(BaseVideoPlayerFragmentControlHelperClosure2)
    /**
     * Scoped to the activity, so its text LiveData is shared with other fragments of the same
     * activity.
     */
    private val mainModel: MainModel by activityViewModels()

    /**
     * 保存当前进度，然后读取 Bundle 参数、恢复播放列表并获取 addToPlayListHelper。
     */
    open fun loadArguments() {
        // Writes the outgoing video's progress before currentVideo is replaced below; otherwise it
        // would be lost or stored under the new video.
        saveProgress()
        playList.clear()
        // Static handoff list: it is copied, then emptied and nulled so the same list is not
        // consumed twice. If it is empty, playList stays empty after the clear above.
        val videos = AbsVideoPlayerHelper.videoList
        if (!videos.isNullOrEmpty()) {
            playList.addAll(videos)
            videos.clear()
            AbsVideoPlayerHelper.videoList = null
        }
        // The argument must be present; a missing "current_video" throws here. A missing "list_id"
        // becomes an empty string.
        currentVideo = requireArguments().getParcelable("current_video")!!
        listId = requireArguments().getString("list_id") ?: ""
        (activity as? BasePhoneActivity)?.let { addToPlayListHelper = it.addToPlayListHelper }
    }

    /**
     * 完成通用 UI 初始化：YouTubePlayerView 初始化、屏幕旋转监听、
     * 夜间模式观察器、下载状态监听。
     */
    override fun initViews() {
        (activity as? BasePhoneActivity)?.let { addToPlayListHelper = it.addToPlayListHelper }
        currentVideo = requireArguments().getParcelable("current_video")!!
        listId = requireArguments().getString("list_id") ?: ""

        mFullScreenHelper = FullScreenHelper(mActivity!!)
        // Unlike loadArguments, playList is not cleared first, so handed-off videos are appended
        // to whatever it already holds.
        val videos = AbsVideoPlayerHelper.videoList
        if (!videos.isNullOrEmpty()) {
            playList.addAll(videos)
            videos.clear()
            AbsVideoPlayerHelper.videoList = null
        }

        // The sensor is created only on phones, so sensorUtil stays uninitialised on tablets;
        // onDestroyView checks isInitialized for that reason.
        if (!AppUtils.isPad()) {
            // 根据传感器方向进入或退出全屏
            sensorUtil = SensorUtil(viewLifecycleOwner).apply {
                callback = object : SensorUtil.OrientationCallback {
                    override fun onPortrait() {
                        // Rotation to portrait leaves full screen only while the loading layout
                        // shows no error.
                        if (this@BaseVideoPlayerFragment.view?.findViewById<LoadingLayout>(R.id.ll_loading_root)!!.isErrorShowing().not())
                            youTubePlayerView?.exitFullScreen()
                    }

                    override fun onLandscape() {
                        if (this@BaseVideoPlayerFragment.view?.findViewById<LoadingLayout>(R.id.ll_loading_root)!!.isErrorShowing().not())
                            youTubePlayerView?.enterFullScreen()
                    }
                }
            }
            // All three must hold: the subclass check returns true, the loading root exists, and
            // it is not showing an error.
            sensorUtil.canRotate = {
                fullScreenCheck?.invoke() == true && view?.findViewById<View>(R.id.ll_loading_root) != null && view?.findViewById<LoadingLayout>(R.id.ll_loading_root)!!.isErrorShowing()
                    .not()
            }
        }

        playerContainer = view?.findViewById(R.id.layout_player)

        val fullScreenListener = FragmentFullscreenListener(this)

        // Inflated without a parent, so it gets layout params only when addView below attaches it
        // to playerContainer.
        ytConstraintLayout = LayoutInflater.from(context)
            .inflate(R.layout.p_layout_youtube_player_normal, null, false) as ConstraintLayout

        // Snapshot of the constraints as inflated; the RTL adjustment below edits this copy and
        // then applies it back to the layout.
        constraintSet = ConstraintSet()
        constraintSet!!.clone(ytConstraintLayout)

        fallbackConstraints = PlayerLayoutFactory.createPlayerLayout()

        // 平板且为 RTL 语言时调整控制栏的约束
        if (AppUtils.isPad()) {
            if (LocaleHelper.isRTL()) {
                // On RTL tablets the controls lose their end-to-parent-end anchor and are pinned
                // to the parent start instead.
                constraintSet!!.getConstraint(R.id.controls)?.let { cs ->
                    cs.layout.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    cs.layout.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                }
                constraintSet!!.applyTo(ytConstraintLayout)
            }
        }

        youTubePlayerView = ytConstraintLayout!!.findViewById(R.id.player_view)
        controlsView = ytConstraintLayout!!.findViewById<WebUiControllerView>(R.id.controls)
        smallTitleView = ytConstraintLayout!!.findViewById<TextView>(R.id.tv_smaller_title)
        // 绑定自定义控制栏与播放器
        controlsView?.let { conrolsView ->
            val playerView = youTubePlayerView!!
            // The controller needs the player and its small pause, progress and centre views
            // assigned before setUp is called.
            conrolsView.playerView = playerView
            conrolsView.smallPauseView = ytConstraintLayout!!.findViewById<ImageView>(R.id.iv_smaller_pause)
            conrolsView.smallProgressBar = ytConstraintLayout!!.findViewById<ProgressBar>(R.id.pb_smaller)
            conrolsView.centerPlayView = ytConstraintLayout!!.findViewById<ImageView>(R.id.iv_play_pause_center)

            conrolsView.setUp()
            // Fade helper created disabled; it is passed to the full-screen listener below, which
            // receives it with the controls.
            val bgFadeHelper = FadeHelper(conrolsView, playerView, true).apply {
                this@apply.enable(false)
            }

            conrolsView.fullScreenButton.setOnClickListener(
                FullScreenClickListener(playerView)
            )
            conrolsView.centerPlayView?.setOnClickListener(
                PlayPauseClickListener(conrolsView, playerView)
            )
            conrolsView.smallPauseView?.setOnClickListener(
                PlayPauseClickListener(conrolsView, playerView)
            )
            conrolsView.playPauseButton.setOnClickListener(
                PlayPauseClickListener(conrolsView, playerView)
            )
            // Player events reach the controller through a listener added on the inner legacy
            // view's player instance.
            playerView.legacyTubePlayerView.youTubePlayer.addListener(
                WebUiPlayerListener(conrolsView)
            )

            playerView.addFullScreenListener(
                WebUiFullScreenListener(conrolsView, bgFadeHelper)
            )

            // The controller view is its own seek-bar listener.
            conrolsView.seekBar.setOnSeekBarChangeListener(conrolsView)
        }

        smallTitleView?.text = currentVideo.title

        controlHelper.also { uiControllerHelper ->
            uiControllerHelper.bindViews(
                youTubePlayerView = youTubePlayerView!!,
                controllerView = controlsView!!,
                ytConstraintLayout = ytConstraintLayout!!
            )
        }

        // Passes the R.id.ll_loading view with a non-null assertion, so that view must exist in
        // the subclass layout.
        onLayoutReady?.invoke(ytConstraintLayout!!, view?.findViewById<ViewGroup>(R.id.ll_loading)!!)

        // Observes the fragment lifecycle, not the view lifecycle; onDestroyView removes it before
        // releasing the player.
        lifecycle.addObserver(youTubePlayerView!!)
        // This colour pair must match the pair used by the night-mode observer below, or the
        // controls would change colour on the first toggle.
        controlsView?.setTintColor(if (AppUtils.isNightMode()) -0x80809 else -0xd8d7d5)
        controlsView?.setBackgroundColor(if (AppUtils.isNightMode()) -0xd8d7d7 else -0x19191a)

        ImageLoader.loadImage(youTubePlayerView!!.thumbnailView, currentVideo.thumbnailURL)
        playerContainer!!.removeAllViews()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, the same values applyPlayerLayout sets for
        // the non-full-screen holder.
        playerContainer!!.addView(ytConstraintLayout, -1, -2)

        // Automatic initialisation is turned off before the manual initialise call below.
        youTubePlayerView!!.enableAutomaticInitialization = false
        youTubePlayerView!!.initializeWithWebUiNoControls(
            FragmentYouTubeListener(this),
            handleNetworkEvents = true
        )
        youTubePlayerView!!.addFullScreenListener(fullScreenListener)

        // Starting in landscape needs the sized layout at once, because no configuration change
        // will trigger it.
        if (AppUtils.isLandscape()) {
            applyPlayerLayout()
        }

        LocaleContextWrapper.attachLocale(mActivity!!)

        // 夜间模式切换时更新控制栏颜色
        NightModelManager.observe(viewLifecycleOwner) { isNightMode ->
            controlsView?.let { controls ->
                controls.setTintColor(if (isNightMode) -0x80809 else -0xd8d7d5)
                controls.setBackgroundColor(if (isNightMode) -0xd8d7d7 else -0x19191a)
            }
            nightModeListener?.invoke(isNightMode)
        }

        // The listener is tied to the view lifecycle; the icon changes only when the finished
        // job's record and file exist and its id equals the current all-digit videoId.
        DownloadManager.getInstance().addTaskListener(viewLifecycleOwner, object : DownloadTaskListener {
            override fun onCompleted(task: BaseDownloadTask, index: Int) {
                val dbJob = Db.getInstance().downloadJobDao()
                    .getByDownloadId((task as DownloadTask).id)
                if (dbJob != null && File(dbJob.savePath!!).exists() && this@BaseVideoPlayerFragment::currentVideo.isInitialized && dbJob.id == currentVideo.videoId && TextUtils.isDigitsOnly(
                        currentVideo.videoId
                    )
                ) {
                    view?.findViewById<ImageView>(R.id.iv_download)?.setImageResource(R.drawable.p_ic_downloaded)
                }
            }
        })
        // The observer receives this fragment, so download-state text from the shared model can
        // update the fragment's views.
        mainModel.text.observe(
            viewLifecycleOwner,
            DownloadStateObserver(this@BaseVideoPlayerFragment)
        )
    }

    /**
     * 处理屏幕旋转后播放器尺寸刷新。
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 系统关闭自动旋转时不处理
        if (Settings.System.getInt(mActivity!!.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0) return
        // Phones resize through the sensor's full-screen enter/exit path instead; only tablets
        // re-lay out here.
        if (AppUtils.isPad()) {
            applyPlayerLayout()
            onRotateCallback?.invoke()
        }

        Log.d("FullScreenHelper", "onConfigurationChanged: ")
    }

    /**
     * 初始化播放器并从历史进度开始播放。
     */
    fun playVideo() {
        // Blocks progress writes while the new video loads, so a position from the previous video
        // is not stored against this one.
        canSaveProgress = false
        smallTitleView?.text = currentVideo.title
        // The flag is true when videoId contains a non-digit. The callback's boolean reports
        // success; on false nothing is loaded.
        youTubePlayerView?.initPlayer(!TextUtils.isDigitsOnly(currentVideo.videoId)) {
            if (it) {
                controlHelper.bindViews(
                    youTubePlayerView = youTubePlayerView!!,
                    controllerView = controlsView!!,
                    ytConstraintLayout = ytConstraintLayout!!
                )

                // 离线优先播放本地文件
                var videoId = currentVideo.videoId
                // All-digit ids are played from videoLink, or from the downloaded file when its
                // record has downloadState 4 and the file is still on disk.
                if (TextUtils.isDigitsOnly(videoId)) {
                    videoId = currentVideo.videoLink
                    val downloadedItem = Db.getInstance().downloadJobDao()
                        .getById(currentVideo.videoId)
                    if (downloadedItem != null && downloadedItem.downloadState == 4) {
                        val file = File(downloadedItem.savePath!!)
                        if (file.exists()) {
                            ToastUtils.show(
                                AppUtils.getString(R.string.download_playing_offline_video)
                            )
                            videoId = UriUtils.file2Uri(file).toString()
                        }
                    }
                }

                ImageLoader.recordVideo(currentVideo)
                // Progress is stored in milliseconds, so dividing by 1000F gives seconds, e.g.
                // 300000 becomes 300.0.
                playbackListener?.loadVideo(
                    videoId,
                    currentVideo.progress / 1_000F,
                    currentVideo.duration.timeStringToInt()
                )
            }
        }
    }

    /**
     * 根据是否全屏调整播放器的布局参数。
     */
    fun applyPlayerLayout() {
        val containerLp = playerContainer!!.layoutParams
        val playerViewLp = youTubePlayerView!!.layoutParams
        val ytHolderLp = ytConstraintLayout?.layoutParams
        // Full screen fills the container and holder; the player view is then sized to the
        // screen's aspect ratio.
        if (youTubePlayerView!!.isFullScreen()) {
            containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            containerLp.height = ViewGroup.LayoutParams.MATCH_PARENT
            ytHolderLp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            ytHolderLp?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // 屏幕比 16:9 更宽时按高度计算宽度
            if (AppUtils.getScreenWidth().toFloat() / AppUtils.getScreenHeight() > 1.7777778F) {
                // Example: on a 2340x1080 screen the ratio is about 2.17, so the player becomes
                // 1080*16/9 = 1920 wide by 1080 high, centred horizontally.
                playerViewLp.width = AppUtils.getScreenHeight() * 16 / 9
                playerViewLp.height = AppUtils.getScreenHeight()

                (playerViewLp as RelativeLayout.LayoutParams).run {
                    if (AppUtils.isPad()) removeRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            } else {
                playerViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT
                playerViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT

                (playerViewLp as RelativeLayout.LayoutParams).run {
                    if (AppUtils.isPad()) addRule(RelativeLayout.ALIGN_PARENT_END)
                    removeRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            }

        } else {
            containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            containerLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            ytHolderLp?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            ytHolderLp?.height = ConstraintLayout.LayoutParams.WRAP_CONTENT

            (playerViewLp as RelativeLayout.LayoutParams).run {
                if (AppUtils.isPad()) addRule(RelativeLayout.ALIGN_PARENT_END)
                else addRule(RelativeLayout.CENTER_VERTICAL)
                removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                removeRule(RelativeLayout.CENTER_HORIZONTAL)
            }

            if (AppUtils.isLandscape()) {
                if (AppUtils.isPad()) {
                    // Tablet landscape uses 60% of the shorter side as a 16:9 height. Example:
                    // min(2560, 1600)*0.6*16/9 is about 1706 px wide.
                    playerViewLp.width =
                        (min(AppUtils.getScreenWidth(), AppUtils.getAppScreenHeight()) * 0.6F * 16 / 9).toInt()
                    playerViewLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                } else {
                    // Phone landscape uses the shorter side as the width, e.g. min(2340, 1080) =
                    // 1080 px.
                    playerViewLp.width = min(AppUtils.getScreenWidth(), AppUtils.getAppScreenHeight())
                    playerViewLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
            } else {
                playerViewLp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                playerViewLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }
        // The params are reassigned so the edited width, height and rules take effect.
        youTubePlayerView!!.layoutParams = playerViewLp
        if (needsLayoutRefresh) {
            needsLayoutRefresh = false
            AppHandler.mainHandler.postDelayed(FragmentRefreshTask(this), 100)
        }
    }

    fun stopHelperPlayback() {
        // Calls reset on the shared helper instance rather than on this fragment's player.
        AbsVideoPlayerHelper.instance.reset()
    }

    override fun onDestroyView() {
        // sensorUtil is never assigned on tablets, so accessing it without this check would throw.
        if (::sensorUtil.isInitialized) {
            sensorUtil.stop()
        }
        // The observer is removed before stopping and releasing, so lifecycle events do not reach
        // a released player.
        youTubePlayerView?.let { lifecycle.removeObserver(it) }
        youTubePlayerView?.onStop()
        youTubePlayerView?.release()
        // References are dropped so the destroyed view hierarchy is not kept alive by the
        // fragment.
        youTubePlayerView = null
        playbackListener = null
        constraintSet = null
        fallbackConstraints = null
        controlsView = null
        ytConstraintLayout = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // When paused in full screen, the activity-level helper is also told to enter full screen.
        if (youTubePlayerView!!.isFullScreen()) mFullScreenHelper.enterFullScreen()
    }

    override fun onStop() {
        saveProgress()
        super.onStop()
    }

    /**
     * 延迟检查描述文字是否需要显示“更多”。
     */
    fun showDescriptionToggle(tvDes: ExpandableTextView, showMore: View) {
        Log.d("VideoPlayer", "ifShowMore: ")
        // The check runs 200 ms later on the main handler, not immediately.
        AppHandler.mainHandler.postDelayed(ShowMoreRunnable(tvDes, showMore, this), 200)
    }

    open fun deleteCurrentVideo() {
        // Marks the video as deleted and persists that through CacheStore.
        currentVideo.setDelete()
        CacheStore.saveVideo(currentVideo)
    }

    open fun saveProgressNow() {
        // Open hook for subclasses; the base version delegates to saveProgress unchanged.
        saveProgress()
    }

    fun resetAndPlay() {
        // Clears the pending full-screen request before starting playback again.
        isPendingFullScreen = false
        playVideo()
    }

    fun updateControlsVisibility(show: Boolean) {
        val helper = controlHelper
        if (helper.playerView != null) {
            // Type 2 selects the top and bottom gradient backgrounds; any other type shows the
            // separate background image instead.
            val isYoutube = PlayerType.current == 2
            AppUtils.log("PlayerUiControlHelper", " show:$show alpha:${helper.ivBgFBPlayer.alpha} isYoutube?$isYoutube")
            helper.ivBgFBPlayer.visibility = if (show && !isYoutube) View.VISIBLE else View.GONE
            helper.fadeBgFbPlayer?.let { fade ->
                val enabled = show && !isYoutube
                fade.isEnabled = enabled
                // 禁用时立即淡出并取消待执行的淡出任务
                if (!enabled) {
                    // Fading out immediately and cancelling the queued fade stops a delayed fade
                    // from running after the view is disabled.
                    fade.fadeOut.run()
                    fade.handler.removeCallbacks(fade.fadeOut)
                }
            }
            helper.ivBackBtn.visibility = if (show) View.VISIBLE else View.GONE
            helper.fadeBackBtn?.let { fade ->
                fade.isEnabled = show
                if (!show) {
                    fade.fadeOut.run()
                    fade.handler.removeCallbacks(fade.fadeOut)
                }
            }
            helper.bgTop.visibility = if (show && isYoutube) View.VISIBLE else View.GONE
            helper.bgBottom.visibility = if (show && isYoutube) View.VISIBLE else View.GONE
        }
        // The controller's enabled state follows show even when the helper has no player view.
        controlsView?.let { controlsView ->
            controlsView.isEnabled = show
        }
    }

    fun saveProgress() {
        controlsView?.let { playerUi ->
            if (!canSaveProgress) {
                return@let
            }
            // 开头和结尾 60 秒内不保留进度
            val saveProgress =
                if (playerUi.currentSecond() > 60 && playerUi.currentSecond() < (playerUi.videoDuration() - 60)) {
                    playerUi.currentSecond() * 1000
                } else {
                    0
                }
            currentVideo.progress = saveProgress
            CacheStore.saveVideo(currentVideo)
            println("保存进度：$saveProgress")
            // The let block returns the playHistory DAO, which run then hands to
            // ImageLoader.cleanHistory after the two inserts.
            Db.let {
                it.getInstance().playHistoryDao()
                    .insert(
                        PlayHistory(
                            currentVideo.videoId,
                            saveProgress,
                            System.currentTimeMillis(),
                            currentVideo.language
                        )
                    )
                it.getInstance().videoIdLanDao()
                    .insert(
                        VideoIdLan(
                            videoId = currentVideo.videoId,
                            lan = currentVideo.language
                        )
                    )
                it.getInstance().playHistoryDao()
            }.run {
                ImageLoader.cleanHistory(this)
            }
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
