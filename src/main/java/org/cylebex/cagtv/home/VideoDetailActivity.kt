package org.cylebex.cagtv.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils

import app.home.ui.AddToPlaylistClickListener
import app.home.ui.VideoDetailDescriptionClickListener
import app.home.ui.VideoDetailEllipsizeListener
import app.home.ui.VideoDetailFocusRunnable
import app.home.ui.VideoDetailItemClickListener
import app.home.ui.VideoDetailLayoutRunnable
import app.home.ui.VideoDetailOffsetRunnable
import app.home.ui.VideoDetailRefreshRunnable
import app.home.ui.VideoFullscreenClickListener
import app.home.ui.VideoListHolder
import app.home.ui.VideoRemovalListener
import app.locale.LocaleHelper
import app.utils.hideViews
import app.utils.measureWidth
import app.utils.setNextFocusPair
import app.utils.setViewWidth
import app.playlist.ActionClickListener
import app.playlist.FocusScrollListener
import app.playlist.KeyboardHeightRunnable
import app.playlist.PlaylistObserver
import app.playlist.RefreshClickListener
import app.playlist.RequestFocusRunnable
import app.utils.AppUtils
import app.utils.AppHandler
import app.utils.hideView
import app.utils.show

import jzvd.JZVideoPlayerStandard

import java.util.concurrent.atomic.AtomicReference

import org.cylebex.arch.database.Db
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.videoPlayer.BaseVimeoPlayerActivity
import org.cylebex.cagtv.views.EllipsizeEndTextView
import org.cylebex.cagtv.views.FrameLayoutView
import org.cylebex.cagtv.views.light.CircleBgLightView
import org.cylebex.cagtv.views.light.LightTextView

import app.utils.ImageLoader

class VideoDetailActivity : BaseVimeoPlayerActivity() {

    var cardPresenter: HorCardPresenterFixWidth = HorCardPresenterFixWidth((AppUtils.getScreenWidth() * 0.2 + AppUtils.dp2px(20f)).toInt())
        .apply {
            disableLROtherView = true
        }
    val nextPlayAdapter: ArrayObjectAdapter by lazy {
        ArrayObjectAdapter(cardPresenter)
    }
    val mGospelVideoDiffUtils by lazy(VideoDetailActivityMGospelVideoDiffUtilsClosure2)
    val nextPlayHelper: VideoListHolder by lazy(VideoDetailActivityNextPlayHelperClosure2)
    val itemViewClickedListener: OnItemViewClickedListener by lazy {
        VideoDetailItemClickListener(this)
    }
    val gridPresenter: HorizontalGridPresenter by lazy {
        val presenter = HorizontalGridPresenter()
        presenter.setNumberOfRows(1)
        presenter.shadowEnabled = false
        presenter.keepChildForeground = false
        presenter.setOnItemViewClickedListener(itemViewClickedListener)
        presenter.focusZoomFactor = 0
        presenter
    }
    var mGridViewHolder: HorizontalGridPresenter.ViewHolder? = null

    var isPlayList = false

    override fun initViews() {
        super.initViews()
        isPlayList = intent.getBooleanExtra("isPlayList", false)
        val fullWidth = measureWidth(findViewById<LightTextView>(R.id.rl_full_screen))
        val fullWidthLimit = if (fullWidth > AppUtils.dp2px(190f)) {
            AppUtils.dp2px(190f)
        } else {
            fullWidth
        }
        val addWidth = measureWidth(findViewById<LightTextView>(R.id.rl_add_to))
        val limit = AppUtils.getAppScreenWidth() * 0.53f - AppUtils.dp2px(136f) - fullWidthLimit
        if (addWidth > limit) {
            setViewWidth(findViewById<LightTextView>(R.id.rl_add_to), limit.toInt())
        }

        findViewById<LightTextView>(R.id.rl_full_screen).requestFocus()
        if (LocaleHelper.isRtlApiLanguage()) {
            findViewById<LightTextView>(R.id.rl_full_screen).nextFocusRightId = R.id.rl_add_to
        } else {
            findViewById<LightTextView>(R.id.rl_full_screen).nextFocusLeftId = R.id.rl_add_to
        }
        findViewById<LightTextView>(R.id.rl_full_screen).setOnClickListener(VideoFullscreenClickListener(this))
        findViewById<EllipsizeEndTextView>(R.id.tv_describe).setResetTextListener(VideoDetailEllipsizeListener(this))
        findViewById<LightTextView>(R.id.rl_add_to).setOnClickListener(AddToPlaylistClickListener(this))
        findViewById<TextView>(R.id.tv_expend_more).setOnClickListener(VideoDetailDescriptionClickListener(this))
        setViewWidth(findViewById<TextView>(R.id.tv_title), (AppUtils.getScreenWidth() * 0.53).toInt() - AppUtils.dp2px(120f))
        addToPlaylistHelper.onDismiss = {
            if (findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).isFullScreen) {
                findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).addToRequestFocus()
            } else {
                findViewById<LightTextView>(R.id.rl_add_to).requestFocus()
            }
        }
        addToPlaylistHelper.videoIdProvider = {
            currentVideo.videoId
        }
        addToPlaylistHelper.videoProvider = {
            currentVideo
        }
        if (isPlayList) {
            addToPlaylistHelper.listener = VideoRemovalListener(this)
        }
        nextPlayHelper.pageNumber = intent.getIntExtra("token", 1)
        nextPlayHelper.title = intent.getStringExtra("videoListId")
        nextPlayHelper.updateCurrentVideo(currentVideo)
        if (gospelVideoList.isEmpty()) {
            nextPlayHelper.videoList.add(currentVideo)
        } else {
            nextPlayHelper.videoList.addAll(gospelVideoList)
            gospelVideoList.clear()
        }
        nextPlayHelper.onPageReady = VideoDetailActivityInitNextPlaylistHelperClosure1x1(this)
        nextPlayHelper.onListChanged = VideoDetailActivityInitNextPlaylistHelperClosure1x2(this)
        updateDetailViews()
        updatePlayButtons()
    }

    override fun showError() {
        if (LocaleHelper.isRtlApiLanguage()) {
            findViewById<LightTextView>(R.id.rl_full_screen).nextFocusRightId = findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).mRetryBtn.id
        } else {
            findViewById<LightTextView>(R.id.rl_full_screen).nextFocusLeftId = findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).mRetryBtn.id
        }
        super.showError()
    }

    override fun switchToSmallScreen() {
        super.switchToSmallScreen()
        if (findViewById<EllipsizeEndTextView>(R.id.tv_describe).isTextEllipsized) {
            findViewById<TextView>(R.id.tv_expend_more).show()
            findViewById<TextView>(R.id.tv_expend_more).post(VideoDetailOffsetRunnable(this))
        } else {
            findViewById<TextView>(R.id.tv_expend_more).hideView(true)
        }
        findViewById<LightTextView>(R.id.rl_full_screen).show()
        findViewById<LightTextView>(R.id.rl_add_to).show()
        AppHandler.post(VideoDetailRefreshRunnable(this))
    }

    override fun onPlayerStart() {
        if (nextPlayHelper.hasMultipleVideos()) {
            onPlayNext(false)
        } else {
            findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).seekToMillis(0)
            findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).releaseVideo()
        }
    }

    override fun onPlayerStop() {
        if (LocaleHelper.isRtlApiLanguage()) {
            findViewById<LightTextView>(R.id.rl_full_screen).nextFocusRightId = R.id.rl_share
        } else {
            findViewById<LightTextView>(R.id.rl_full_screen).nextFocusLeftId = R.id.rl_add_to
        }
    }

    override fun loadVideo(video: GospelVideo) {
        loadingVideo = false
        playVideo(video)
        AppHandler.post(VideoDetailFocusRunnable(this))
    }

    fun updatePlayButtons() {
        if (!nextPlayHelper.hasMultipleVideos()) {
            findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).setPlayAndPreviousEnable(false)
        } else {
            findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).setPlayAndPreviousEnable(true)
        }
        findViewById<JZVideoPlayerStandard>(R.id.jz_video_standard).setControlNextFocusRight()
    }

    fun updateDetailViews() {
        findViewById<TextView>(R.id.tv_title).text = currentVideo.title
        findViewById<EllipsizeEndTextView>(R.id.tv_describe).text = if (currentVideo.description == "null") {
            ""
        } else {
            currentVideo.description
        }
        findViewById<TextView>(R.id.tv_video_publish_date).text = currentVideo.publishedDate
        val hasMultipleVideos = nextPlayHelper.hasMultipleVideos()
        if (!hasMultipleVideos) {
            findViewById<TextView>(R.id.tv_next_play).hideView(true)
            findViewById<FrameLayoutView>(R.id.fl_next_play).hideView(true)
        } else {
            nextPlayHelper.updateCurrentVideo(currentVideo)
            val helper = nextPlayHelper
            helper.nextVideoList = ArrayList()
            // Position of the current video in the list; the last match wins
            val currentIndex = AtomicReference<Int?>(0)
            val count = helper.videoList.size
            for (index in 0 until count) {
                if (helper.videoList[index].videoId == helper.currentVideo.videoId) {
                    currentIndex.set(index)
                }
            }
            val position = currentIndex.get()!!
            if (helper.videoList.size - position > 8) {
                // Enough videos are left: show the next eight
                for (index in position + 1 until position + 9) {
                    helper.nextVideoList?.add(helper.videoList[index])
                }
                helper.onPageReady?.invoke(helper.nextVideoList!!)
            } else if (NetworkUtils.isConnected() && helper.pageNumber > 1) {
                if (!helper.title.isNullOrEmpty()) {
                    ImageLoader.launchTask(NextPlayHelperGetNextPlaylistClosure(helper, currentIndex))
                } else {
                    helper.appendNextVideos(currentIndex.get()!!)
                }
            } else {
                helper.appendNextVideos(currentIndex.get()!!)
            }
        }
        val paint = findViewById<TextView>(R.id.tv_title).paint
        val textSpaceWidth = (AppUtils.getScreenWidth() * 0.53).toInt() - AppUtils.dp2px(120f) - findViewById<TextView>(R.id.tv_title).paddingLeft - findViewById<TextView>(
            R.id.tv_title
        ).paddingRight
        val layout = StaticLayout(
            currentVideo.title, paint, textSpaceWidth, Layout.Alignment.ALIGN_NORMAL, findViewById<TextView>(
                R.id.tv_title
            ).lineSpacingMultiplier, 0f, false
        )
        if (layout.lineCount < 3) {
            findViewById<EllipsizeEndTextView>(R.id.tv_describe).maxLines = 3
        } else {
            findViewById<EllipsizeEndTextView>(R.id.tv_describe).maxLines = 2
        }
        findViewById<TextView>(R.id.tv_expend_more).post(VideoDetailLayoutRunnable(this))
    }

    override fun finish() {
        gospelVideoList.clear()
        addToPlaylistHelper.contextRef.clear()
        super.finish()
    }

    override fun onPlayNext(btn: Boolean) {
        if (nextPlayHelper.hasMultipleVideos()) {
            updatePlayButtons()
            val helper = nextPlayHelper
            val video = currentVideo
            var gospelVideo: GospelVideo? = null
            if (helper.videoList.isNotEmpty()) {
                // Wraps around to the first video
                var index = helper.videoList.indexOf(video) + 1
                if (index >= helper.videoList.size) {
                    index -= helper.videoList.size
                }
                if (index >= 0 && index < helper.videoList.size) {
                    gospelVideo = helper.videoList[index]
                }
            }
            if (gospelVideo != null) {
                if (!btn) {
                    releasePlayer()
                }
                nextPlayHelper.updateCurrentVideo(currentVideo)
                loadVideo(gospelVideo)
                updateDetailViews()
                val bundle = Bundle()
                bundle.putString("\u8bed\u8a00", LocaleHelper.getLanguage())
                App.getInstance().getAnalytics().logEvent("\u64ad\u653e\u9875\u4e0b\u4e00\u4e2a", bundle)
            }
        }
    }

    override fun onPlayPrevious() {
        if (nextPlayHelper.hasMultipleVideos()) {
            updatePlayButtons()
            val helper = nextPlayHelper
            val video = currentVideo
            var gospelVideo: GospelVideo? = null
            if (helper.videoList.isNotEmpty()) {
                // Wraps around to the last video
                var index = helper.videoList.indexOf(video) - 1
                if (index < 0) {
                    index += helper.videoList.size
                }
                if (index >= 0 && index < helper.videoList.size) {
                    gospelVideo = helper.videoList[index]
                }
            }
            if (gospelVideo != null) {
                releasePlayer()
                nextPlayHelper.updateCurrentVideo(currentVideo)
                loadVideo(gospelVideo)
                updateDetailViews()
                val bundle = Bundle()
                bundle.putString("\u8bed\u8a00", LocaleHelper.getLanguage())
                App.getInstance().getAnalytics().logEvent("\u64ad\u653e\u9875\u4e0a\u4e00\u4e2a", bundle)
            }
        }
    }

    override fun showAddToPlaylist() {
        super.showAddToPlaylist()
        val panel = addToPlaylistHelper
        val rootView: ViewGroup = findViewById<ConstraintLayout>(R.id.rl_root)
        if (panel.addToPlaylistView == null) {
            panel.addToPlaylistView = LayoutInflater.from(panel.contextRef.get()).inflate(2131493003, rootView, false)
            rootView.addView(panel.addToPlaylistView)
            panel.playlistLayout = panel.addToPlaylistView!!.findViewById(R.id.rl_playlist)
            panel.playlistView = panel.addToPlaylistView!!.findViewById(R.id.rv_playlist)
            if (!App.getInstance().isTv()) {
                hideViews(panel.addToPlaylistView!!.findViewById<CircleBgLightView>(R.id.iv_add_to_playlist_cancel))
            }
            setNextFocusPair(2131296777, 2131297152, panel.addToPlaylistView!!.findViewById<CircleBgLightView>(R.id.iv_add_to_playlist_cancel))
            panel.addToPlaylistView!!.findViewById<CircleBgLightView>(R.id.iv_add_to_playlist_cancel)
                ?.setOnClickListener(ActionClickListener(panel))
            panel.addToPlaylistView!!.setOnClickListener(RefreshClickListener(panel))
            panel.playlistView?.setOnFocusChangeListener(FocusScrollListener(panel))
            panel.playlistView?.post(KeyboardHeightRunnable(panel))
        }
        panel.addToPlaylistView!!.show()
        panel.playlistLayout!!.animate().translationX(0f).setDuration(375).start()
        if (panel.playlistView != null && panel.playlistView!!.adapter == null) {
            // First opening: fill the list from the database
            Db.instance.getDb().playlistDao().getPlaylists()
                .observe(panel.contextRef.get()!! as LifecycleOwner, PlaylistObserver(panel))
        } else {
            val adapter = panel.playlistView?.adapter!!
            val itemCount = panel.addToPlaylistView!!.findViewById<RecyclerView>(R.id.rv_playlist).adapter!!.itemCount - 1
            adapter.notifyItemRangeChanged(0, itemCount, "refreshCheck")
        }
        panel.playlistView?.post(RequestFocusRunnable(panel))
    }

    companion object {
        var gospelVideoList = ArrayList<GospelVideo>()
        fun start2(context: Context, item: GospelVideo, token: Int = 0, listId: String = "", videoList: ArrayList<GospelVideo>, isPlayList: Boolean = false) {
            if (NetworkUtils.isConnected()) {
                gospelVideoList.clear()
                gospelVideoList.addAll(videoList)
                val intent = Intent(context, VideoDetailActivity::class.java).apply {
                    putExtra("video", item)
                    putExtra("token", token)
                    putExtra("videoListId", listId)
                    putExtra("isPlayList", isPlayList)
                }
                context.startActivity(intent)
            } else {
                ImageLoader.showToast(AppUtils.getString(R.string.str_network_error, context))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail
    }
}
