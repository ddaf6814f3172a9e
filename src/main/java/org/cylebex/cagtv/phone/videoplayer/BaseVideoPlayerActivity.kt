/*
 * Provides the shared screen setup and behaviour for video player screens, with subclasses
 * supplying what happens on refresh failure and unavailable videos. initViews reads the video from
 * the intent, takes over the static playlist handoff, inflates the player layout into the
 * container, initializes the YouTube view manually and sets the app locale. loadVideo picks a
 * video id, link or local file URI and hands it to playerController, whose value comes from
 * outside this class. canSaveProgress gates savePlaybackProgress, which writes to CacheStore and
 * the database on pause and finish. Touch, back, configuration and lifecycle callbacks coordinate
 * fullscreen state with the SlidingCloseHelper swipe-to-close gesture.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebUiControllerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.utils.CacheStore
import app.locale.LocaleHelper
import app.player.controls.ActivityFullscreenListener
import app.player.controls.ActivityYouTubeListener
import app.player.controls.DelayedPlayerTask
import app.player.controls.FinishPlayerClickListener
import app.player.controls.PlayerLayoutFactory
import app.dialogs.FullScreenHelper
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.toast.ToastUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.loadVideo
import app.utils.ImageLoader
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.PlayHistory
import org.cylebex.arch.model.VideoIdLan
import org.cylebex.arch.model.timeStringToInt
import org.cylebex.arch.utils.SensorUtil
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import app.utils.AppUtils
import java.io.File
import java.util.Locale

/**
 * Subclasses must provide a layout with R.id.layout_player, because initViews looks up that
 * container and puts the inflated player into it.
 */
abstract class BaseVideoPlayerActivity : BasePhoneActivity(){
    
    //=============================播放器视图和控制组件==============================
    
    /** 播放控制器，用于加载视频 */
    var playerController: YouTubePlayer? = null
    /**
     * Filled in initViews with a clone of the inflated player layout's constraints, taken before
     * the layout is attached, and cleared in onDestroy.
     */
    var uiHelper: ConstraintSet? = null
    /**
     * Built by PlayerLayoutFactory in initViews and cleared in onDestroy.
     */
    var settingsHelper: ConstraintSet? = null
    /** WebUI控制器视图，用于显示播放控制界面 */
    var controlsView: WebUiControllerView? = null
    /** 播放器布局容器，整个播放器UI的根布局 */
    var playerLayout: ConstraintLayout? = null
    
    
    
    //==============================集合和辅助工具类==============================
    
    /** 全屏助手 */
    lateinit var mFullScreenHelper: FullScreenHelper
    
    /** 转向监听工具 */
    lateinit var sensorUtil: SensorUtil
    /** 当前播放的福音视频对象，包含视频ID、URL、进度等信息 */
    lateinit var currentVideo: GospelVideo
    
    /** 滑动关闭辅助类，用于实现手势滑动关闭功能 */
    var slidingCloseHelper: SlidingCloseHelper? = null
    
    /** 是否可以保存播放进度，控制进度保存逻辑 */
    var canSaveProgress = false
    
    /** 布局更新后是否需要延迟执行播放器任务 */
    var needsLayoutUpdate = false
    
    /**
     * Only declared and set to false here; nothing in this class reads it.
     */
    var pendingRefresh = false
    
    //===============================视图绑定和初始化================================
    
    /** 播放器容器视图，用于包含播放器布局 */
    protected var playerContainer: FrameLayout? = null
    
    /** YouTube播放器视图，用于显示YouTube视频 */
    var youTubePlayerView: YouTubePlayerView? = null
    
    /** 播放列表ID，用于标识当前播放列表 */
    protected var listId = ""
    
    /** 视频列表，保存节目单传递过来的视频列表 */
    protected var videoList= arrayListOf<GospelVideo>()
    
    companion object{
        // Serves both as the fallback for a missing ACCELEROMETER_ROTATION setting and as the
        // value that stops onConfigurationChanged early.
        private const val initialValue=0
        
    }
    
    /**
     * Must run before loadVideo, updateLayout or the touch and back handlers, since they
     * dereference currentVideo, playerContainer and youTubePlayerView.
     */
    override fun initViews() {
        // 获取传递的视频对象，如果为null则提前返回
        currentVideo = intent.getParcelableExtra<GospelVideo>("current_video")  ?: return
        // 获取播放列表ID，默认为空字符串
        listId = intent.getStringExtra("list_id") ?: ""
        
        // 初始化全屏助手
        mFullScreenHelper = FullScreenHelper(this)
        
        //初始化视频列表，取出后清空列表页面传递的数据
        if (!VideoListPlayerActivity.playlistVideos.isNullOrEmpty()) {
            // The list lives in a static field on VideoListPlayerActivity, so it is copied here
            // and then cleared and nulled so a later player launch cannot pick up the same entries
            // again.
            videoList.addAll(VideoListPlayerActivity.playlistVideos!!)
            VideoListPlayerActivity.playlistVideos!!.clear()
            VideoListPlayerActivity.playlistVideos = null
        }
        
        // The sensor callback is only set up when the screen starts in portrait, so sensorUtil can
        // stay uninitialized; onDestroy guards for that case.
        if(AppUtils.isLandscape().not()){
            //初始化转向监听
            sensorUtil= SensorUtil(this).apply {
                // Each callback checks the orientation again and only toggles fullscreen while the
                // activity itself is not landscape, so rotation drives fullscreen rather than a
                // layout change.
                callback=object : SensorUtil.OrientationCallback{
                    override fun onPortrait() {
                        if (AppUtils.isLandscape().not()){
                            youTubePlayerView?.exitFullScreen()
                            AppUtils.showMessage(this@BaseVideoPlayerActivity,"BaseVideoPlayerActivity 退出全屏")
                        }
                    }

        
                    override fun onLandscape() {
                        if (AppUtils.isLandscape().not()){
                            youTubePlayerView?.enterFullScreen()
            
                            AppUtils.showMessage(this@BaseVideoPlayerActivity,"BaseVideoPlayerActivity 进入全屏")
                        }
                
                    }
                }
            }
        }
        
        
        // 查找播放器容器布局
        playerContainer = findViewById<FrameLayout>(R.id.layout_player)
        
        // 创建全屏监听器
        val fullscreenListener = ActivityFullscreenListener(this)
        
        // 初始化播放器布局视图
        playerLayout = LayoutInflater.from(this).inflate(R.layout.p_layout_youtube_player_normal,null,false) as ConstraintLayout
        
        // Snapshot of the constraints as they were inflated.
        uiHelper= ConstraintSet().apply {
            clone(playerLayout)
        }
        
        settingsHelper= PlayerLayoutFactory.createPlayerLayout()
        
        // 播放器返回按钮处理
        val backBtn = playerLayout!!.findViewById<ImageView>(R.id.iv_player_back)!!
        // Below Lollipop a separate back icon is used and mirrored for RTL languages; on newer
        // versions the layout's own icon is kept.
        if (!isLollipopOrAbove) {
            backBtn.setImageResource(R.drawable.p_ic_player_back_api19)
            // RTL语言适配
            if (LocaleHelper.isRtlLanguage) {
                backBtn.scaleX = -1f
            }
        }
        // 设置返回按钮点击事件
        backBtn.setOnClickListener(FinishPlayerClickListener(this))
        
        // 获取YouTube播放器视图
        youTubePlayerView = playerLayout!!.findViewById(R.id.player_view)
        // 获取播放控制器视图
        controlsView = playerLayout!!.findViewById(R.id.controls)
        // 将播放器视图添加到生命周期管理
        lifecycle.addObserver(youTubePlayerView!!)
        
        // 设置控制器视图样式
        controlsView?.apply {
            // 根据深色模式设置不同的色调
            setTintColor(if (AppUtils.isDarkMode()) -0x80809 else -0xd8d7d5)
            // 根据深色模式设置不同的背景色
            setBackgroundColor(if (AppUtils.isDarkMode()) -0xd8d7d7 else -0x19191a)
        }
        
        // 加载视频缩略图
        ImageLoader.display(
            youTubePlayerView!!.thumbnailView,
            currentVideo.thumbnailURL
        )
        
        // 将播放器布局添加到容器中
        playerContainer!!.apply {
            // Clearing first makes sure the container holds exactly one player layout; -1 and -2
            // are MATCH_PARENT width and WRAP_CONTENT height.
            removeAllViews()
            addView(playerLayout, -1, -2)
        }
        
        // 初始化YouTube播放器
        youTubePlayerView!!.apply {
            // 设置手动初始化，避免自动初始化
            enableAutomaticInitialization = false
            // 初始化YouTube播放器，设置无控制器模式
            initializeWithWebUiNoControls(
                ActivityYouTubeListener(this@BaseVideoPlayerActivity),
                true
            )
            // 添加全屏监听器
            addFullScreenListener(fullscreenListener)
        }
        
        // 平板设备初始布局更新
        if (AppUtils.isTablet()) {
            // Phones keep the inflated sizes, while tablets get the centred, size-limited layout
            // right away.
            updateLayout()
        }
        
        // 获取当前选择的语言并设置
        val locale = LocaleHelper.currentLanguage.local
        // 设置系统默认语言
        Locale.setDefault(locale)
        // 创建新的配置并设置语言
        val configuration = Configuration(resources.configuration)
        // The chosen language replaces both the JVM default locale and this activity's resource
        // configuration, so strings resolved afterwards use it.
        configuration.setLocale(locale)
        // 更新资源配置
        resources.updateConfiguration(
            configuration,
            resources.displayMetrics
        )
        
        // 设置滑动关闭功能
        slidingCloseHelper= SlidingCloseHelper(this)
        // The helper is given the player view so touch handling can test its on-screen bounds.
        slidingCloseHelper!!.playerView = youTubePlayerView
        
    }
    
    open fun onRefreshFailed() {}

    open fun showVideoUnavailable() {}
    
    /**
     * Resets canSaveProgress before loading, so no progress is saved until something sets it back
     * to true.
     */
    fun loadVideo() {
        canSaveProgress = false
        ImageLoader.preload(currentVideo)
        var videoId = currentVideo.videoId
        // With ArchApp.enabled, the link replaces the id; a download job with state 4 whose file
        // still exists overrides both with a file URI. The job is looked up by videoId in either
        // case.
        if (ArchApp.enabled) {
            videoId = currentVideo.videoLink
            // 已下载完成的视频优先播放本地文件
            val job = Db.database().downloadJobDao().findJob(currentVideo.videoId)
            if (job != null && job.downloadState == 4) {
                val file = File(job.savePath)
                if (file.exists()) {
                    ToastUtils.show(AppUtils.getStringRes(R.string.download_playing_offline_video))
                    videoId = UriUtils.file2Uri(file).toString()
                }
            }
        }
        // Progress is stored in milliseconds and passed as seconds, for example 90000 becomes
        // 90.0; the duration string is converted with timeStringToInt.
        playerController?.loadVideo(videoId, currentVideo.progress / 1000f, currentVideo.duration.timeStringToInt())
    }
    
    /**
     * 是否为Lollipop或更高版本
     */
    protected  val isLollipopOrAbove: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    
    /**
     * 更新播放器布局
     * 根据屏幕方向和全屏状态调整播放器布局参数
     */
    fun updateLayout() {
        // 获取容器布局参数
        val containerParams = playerContainer!!.layoutParams
        // 获取播放器视图布局参数
        val videoLayoutParams = youTubePlayerView!!.layoutParams
        // 获取播放器布局参数
        val playerParams = playerLayout?.layoutParams
        
        // 初始化控制视图的水平内边距
        var controlsHorizontalPadding = 0
        // 如果当前是全屏模式
        if (youTubePlayerView!!.isFullScreen()) {
            // 设置全屏状态下的布局参数
            containerParams.width = MATCH_PARENT
            // In fullscreen the container, player layout and video view all fill the parent.
            containerParams.height = MATCH_PARENT
            playerParams?.width = MATCH_PARENT
            playerParams?.height = MATCH_PARENT
            videoLayoutParams.width = MATCH_PARENT
            videoLayoutParams.height = MATCH_PARENT
        } else {
            // 设置非全屏状态下的基础布局参数
            containerParams.width = MATCH_PARENT
            containerParams.height = WRAP_CONTENT
            playerParams?.width = MATCH_PARENT
            playerParams?.height = WRAP_CONTENT
            // 如果是平板设备
            if (AppUtils.isTablet()) {
                // 横屏模式
                if (AppUtils.isLandscape()) {
                    // Width is 60% of the shorter screen side scaled to 16:9. On a 2560x1600
                    // tablet that is 1600 × 0.6 × 16 / 9 ≈ 1706 px, giving padding (2560 − 1706) /
                    // 2 = 427 px on each side.
                    videoLayoutParams.width = (Math.min(AppUtils.screenWidth(), AppUtils.screenHeight()) * 0.6f * 16 / 9).toInt()
                    videoLayoutParams.height = WRAP_CONTENT
                    // 计算水平内边距使视频居中
                    controlsHorizontalPadding = (AppUtils.screenWidth() - videoLayoutParams.width) / 2
                } else {
                    // In portrait the video is as wide as the shorter screen side, with height
                    // left to content.
                    videoLayoutParams.width = Math.min(AppUtils.screenWidth(), AppUtils.screenHeight())
                    videoLayoutParams.height = WRAP_CONTENT
                    // 计算水平内边距使视频居中
                    controlsHorizontalPadding = (AppUtils.screenWidth() - AppUtils.screenHeight()) / 2
                }
            } else {
                // 手机设备
                videoLayoutParams.width = MATCH_PARENT
                videoLayoutParams.height = WRAP_CONTENT
                // 横屏模式下设置固定内边距
                if (AppUtils.isLandscape()) {
                    // Phones in landscape keep a full-width video and only inset the controls by
                    // 40 dp.
                    controlsHorizontalPadding = AppUtils.dpToPx(40f)
                }
            }
        }

        // 如果当前是横屏模式，设置控制视图的内边距
        if (AppUtils.isLandscape() && controlsView != null) {
            // Padding is only reapplied when the start value differs, which avoids an extra layout
            // pass when nothing changed. It is applied only in landscape, so it stays unchanged in
            // portrait.
            if (controlsView!!.paddingStart != controlsHorizontalPadding) {
                controlsView?.setPaddingRelative(controlsHorizontalPadding, 0, controlsHorizontalPadding, 0)
            }
        }
        // 应用更新后的播放器布局参数
        youTubePlayerView!!.layoutParams = videoLayoutParams
        // 如果需要,延迟执行播放器任务
        if (needsLayoutUpdate) {
            // The flag is cleared before posting, so each request runs DelayedPlayerTask only
            // once, 100 ms after this layout pass.
            needsLayoutUpdate = false
            val task = DelayedPlayerTask(this)
            ThreadUtils.getMainHandler().postDelayed(task, 100)
        }
    }

    open fun onPlaybackPaused() {
        // Subclasses overriding this hook must call super or save progress themselves.
        savePlaybackProgress()
    }
    
    protected fun savePlaybackProgress() {
        if (!canSaveProgress) return
        // 只在开头和结尾60秒之外记录进度，其余情况记为0
        val progressMs = if (controlsView!!.currentSecond() > 60 && controlsView!!.currentSecond() < controlsView!!.videoDuration() - 60) controlsView!!.currentSecond() * 1000 else 0
        
        currentVideo.progress = progressMs
        // The same value goes into the cached video, a play history row with the current time and
        // language, and the video-to-language mapping, and then the history is refreshed from the
        // DAO.
        CacheStore.instance.saveVideo(currentVideo)
        println("保存进度：$progressMs")
        
        val db = Db
        db.database().playHistoryDao().insert(
            PlayHistory(
                currentVideo.videoId,
                progressMs,
                System.currentTimeMillis(),
                currentVideo.language
            )
        )
        db.database().videoIdLanDao().insert(
            VideoIdLan(
                currentVideo.videoId,
                currentVideo.language
            )
        )
        ImageLoader.refreshHistory(db.database().playHistoryDao())
    }
    
    /**
     * 分发触摸事件
     * 处理滑动关闭功能
     * 
     * @param ev 触摸事件
     * @return 是否处理了该事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Android 5.0以上且已初始化滑动助手
        if (isLollipopOrAbove && slidingCloseHelper != null) {
            // The code acts as a small state machine. isAnimating means a gesture began inside the
            // player, and isDismissed means vertical travel passed touchSlop, after which every
            // move is forwarded to the helper.
            val helper = slidingCloseHelper
            when (ev.action) {
                // 触摸开始
                MotionEvent.ACTION_DOWN -> {
                    // 当前没有Fragment在显示
                    val contentFragment = helper?.activity!!.supportFragmentManager.findFragmentById(android.R.id.content)
                    // A swipe is only armed when no fragment is shown in the content container, so
                    // an overlay fragment does not start a close gesture.
                    if (contentFragment == null) {
                        helper.isDismissed = false
                        // 记录触摸位置
                        helper.slideOffset = ev.rawY
                        // 获取播放器视图的可见区域
                        helper.playerView?.getGlobalVisibleRect(helper.bounds)
                        val touchX = ev.rawX.toInt()
                        val touchY = ev.rawY.toInt()
                        // 检查触摸点是否在播放器区域内
                        if (helper.bounds.contains(touchX, touchY)) {
                            // isAnimating is set only when the touch starts inside the player's
                            // visible rectangle; later MOVE and UP events are ignored unless it is
                            // set.
                            helper.isAnimating = true
                            helper.onTouch(ev)
                        } else {
                            helper.isAnimating = false
                        }
                    }
                }
                // 触摸移动
                MotionEvent.ACTION_MOVE -> {
                    if (helper!!.isAnimating) {
                        // Once dismissed, moves are forwarded even outside the player bounds, so
                        // the drag continues as the view slides away.
                        if (helper.isDismissed) {
                            helper.onTouch(ev)
                        } else {
                            // 获取播放器视图的可见区域
                            helper.playerView?.getGlobalVisibleRect(helper.bounds)
                            val touchX = ev.rawX.toInt()
                            val touchY = ev.rawY.toInt()
                            // 检查触摸点是否在播放器区域内
                            if (helper.bounds.contains(touchX, touchY)) {
                                helper.onTouch(ev)
                                // 检测垂直移动距离是否超过阈值
                                val delta = ev.rawY - helper.slideOffset
                                // Distance is measured from the rawY recorded on ACTION_DOWN, in
                                // either direction.
                                if (Math.abs(delta) > helper.touchSlop) {
                                    helper.isDismissed = true
                                }
                            }
                        }
                    }
                }
                // 触摸取消或抬起
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // Both flags are reset before the final event reaches the helper, and the next
                    // gesture starts fresh from ACTION_DOWN.
                    if (helper!!.isAnimating) {
                        helper.isAnimating = false
                        helper.isDismissed = false
                        helper.onTouch(ev)
                    }
                }
                else -> {}
            }
        }
        // 调用父类处理触摸事件
        return super.dispatchTouchEvent(ev)
    }
    
    /**
     * 退出播放器
     * 退出前保存进度
     */
    override fun finish() {
        // 保存播放进度
        savePlaybackProgress()
        // Progress is saved before super.finish so the save still happens while the views exist.
        super.finish()
        // Android 5.0以上设置退出动画
        if (isLollipopOrAbove) {
            // The exit animation is applied right after finish, with no enter animation for the
            // screen underneath.
            overridePendingTransition(0, R.anim.p_video_activity_exit)
        }
    }
    
    /**
     * 处理返回按钮事件
     * 处理滑动关闭和全屏退出
     */
    override fun onBackPressed() {
        
        
        // Back presses are checked in order: ignored while the close animation runs, then used to
        // leave fullscreen, then to start the slide-out, and otherwise to finish.
        if (slidingCloseHelper != null && slidingCloseHelper!!.isClosing) {
            return
        }

        if (youTubePlayerView!!.isFullScreen()) {

            youTubePlayerView!!.exitFullScreen()
            return
        }

        // Android 5.0以上且有滑动助手, 启动滑动关闭动画
        if (isLollipopOrAbove && slidingCloseHelper != null) {
            slidingCloseHelper!!.slideOut()
            return
        }
        // 退出播放器
        finish()
    }
    
    /**
     * 配置变更回调
     * 处理屏幕方向变化
     * 
     * @param newConfig 新的配置
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // When the setting is missing or equal to initialValue, nothing else below runs for this
        // change.
        super.onConfigurationChanged(newConfig)
        // 检查系统自动旋转是否开启
        val rotation = Settings.System.getInt(
            contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            initialValue
        )
        if (rotation == initialValue) {
            return
        }
        // 如果是横屏模式, 更新布局
        if (AppUtils.isLandscape()) {
            // Only landscape changes reach updateLayout here; portrait changes are left unhandled
            // in this method.
            updateLayout()
            // 全屏时禁用滑动关闭
            if (slidingCloseHelper != null) {
                // Sliding is disabled while fullscreen and enabled otherwise, including when the
                // player view is already null.
                slidingCloseHelper?.slidingEnabled = !(youTubePlayerView != null && youTubePlayerView!!.isFullScreen())
            }
            
            if (slidingCloseHelper != null) {
                // A close animation cut off by rotation is cancelled, and the content is moved
                // back to offset 0 so the player is not left partly slid away.
                slidingCloseHelper?.let<SlidingCloseHelper,Any?>{
                    it.isClosing=false
                    it.contentView.animate().cancel()
                    it.contentView.translationY=0f
                }
                
            }
        }
    }
    
    /**
     * 销毁Activity
     * 释放播放器和相关资源
     */
    override fun onDestroy() {
        // 停止转向监听
        if (::sensorUtil.isInitialized) {
            // The callback is never assigned when the activity starts in landscape, so the
            // isInitialized check avoids a lateinit exception.
            sensorUtil.stop()
        }

        // 停止并释放YouTube播放器
        youTubePlayerView?.onStop()
        // After release the view and controller references are nulled, so anything that runs later
        // sees null rather than a released player.
        youTubePlayerView?.release()
        youTubePlayerView = null
        playerController = null
        uiHelper = null
        settingsHelper = null
        controlsView= null
        playerLayout = null
        super.onDestroy()
    }
    
    /**
     * 页面恢复
     * 恢复全屏和状态栏
     */
    override fun onResume() {
        // A player that is still fullscreen when the screen resumes has the helper's fullscreen
        // mode applied again before the status bar is set up.
        super.onResume()
        // 如果是全屏状态
        if (youTubePlayerView!!.isFullScreen()) {
            // 进入全屏
            mFullScreenHelper.enterFullScreen()
        }
        // 设置状态栏
        setupStatusBar()
        
    }
    
}
