/*
 * Plays a video above a list of the videos that come after it. Both loadArguments and initViews
 * call initNextPlayHelper. That method builds a NextPlayHelper from the playlist, or from the
 * single current video, and wires its callbacks to fill the RecyclerView or show an error. It then
 * asks the helper to load the current video's detail. playVideo switches videos and reloads the
 * helper, and saveProgressNow calls it with the helper's next video when autoPlayNext is on. The
 * list area's loading state lives on ll_loading and the whole page's on ll_loading_root.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locale.LocaleHelper
import app.player.controls.VideoListActionClickListener
import app.player.controls.VideoListReloadClickListener
import app.player.controls.VideoListRetryClickListener
import app.dalvaren.applyDalvaRen
import carbon.widget.Button
import com.blankj.utilcode.util.PreferencesDelegate
import app.utils.adaptSize
import app.utils.adaptView
import app.utils.loadThumb
import app.utils.dp2px
import app.utils.getResString
import app.utils.getScreenSize
import app.utils.isTablet
import app.utils.logD
import app.utils.px2dp
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R

class VideoListPlayerFragment : BaseVideoPlayerFragment() {
    lateinit var autoPlayString: String
    lateinit var nextPlayHelper: NextPlayHelper
    /**
     * Persisted under the key "autoPlayNext" with a default of true, so the choice survives
     * restarts. Only saveProgressNow reads it.
     */
    var autoPlayNext by PreferencesDelegate("autoPlayNext", true, "")
    /**
     * Set from the "playlist" argument on every initNextPlayHelper call. It turns off paging for
     * the helper.
     */
    private var shouldPlayPlaylist = false

    override fun getLayoutId(): Int {
        return R.layout.p_activity_video_list_player
    }

    override fun loadArguments() {
        super.loadArguments()
        initNextPlayHelper()
    }

    override fun initViews() {
        super.initViews()

        applyDalvaRen {
            //列表播放页视频播放器固定为16:9
            val videoWH = getScreenSize()
            // Player width in px is the shorter screen side times 0.6 times 16/9. A 1080 by 2400
            // px screen gives 1080 * 0.6 * 16 / 9 = 1152 px. That is converted to dp and then
            // reduced by 24.
            val first =
                px2dp((if (videoWH[0] > videoWH[1]) videoWH[1] else videoWH[0]) * 0.6f * 16 / 9) - 24f

            view?.findViewById<View>(R.id.rv_next_play_list)?.let {
                adaptView(it, 36f, first)
            }


            if (isTablet()) {
                //加载错误和无网络图标的尺寸按屏幕较短边计算
                val screenWidth = getScreenSize()
                val windowWidth = screenWidth[0].coerceAtMost(screenWidth[1])

                // Half the shorter side in px. The height is 30% of the dp value above, converted
                // back to px.
                val mFixWidth = (windowWidth * 0.5f).toInt()
                val mFixHeight = dp2px(first * 0.3f)

                // The !! throws if the view or ll_loading is absent, so tablet layouts must
                // contain ll_loading.
                val ivLoadError =
                    view?.findViewById<LoadingLayout>(R.id.ll_loading)!!.findViewById<ImageView>(
                        R.id.iv_load_error
                    )
                if (ivLoadError != null) {
                    adaptSize(
                        ivLoadError, mFixWidth, mFixHeight
                    )
                }

                val ivNoWifi =
                    view?.findViewById<LoadingLayout>(R.id.ll_loading)!!.findViewById<ImageView>(
                        R.id.iv_no_wifi
                    )
                if (ivNoWifi != null) {
                    adaptSize(
                        ivNoWifi, mFixWidth, mFixHeight
                    )
                }
            }
        }

        if (isTablet()) {
            (view?.findViewById<RecyclerView>(R.id.rv_next_play_list)?.layoutManager as GridLayoutManager).let {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0) 3 else 1
                    }
                }
            }
        }

        // This is a second run after loadArguments. The view?. lookups do nothing while no view
        // exists, and this run rebuilds the helper with the view in place.
        initNextPlayHelper()
    }


    private fun initNextPlayHelper() {
        view?.findViewById<LoadingLayout>(R.id.ll_loading_root)?.showContent()
        view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showLoading()


        autoPlayString = getResString(R.string.video_player_auto_play, mActivity!!)
        //首字母保持原样，其余转为小写
        autoPlayString = "${autoPlayString.subSequence(0, 1)}${
            autoPlayString.subSequence(1, autoPlayString.length).toString()
                .lowercase(LocaleHelper.instance.currentLocale)
        }"


        val mPlayList = playList


        shouldPlayPlaylist = requireArguments().getBoolean("playlist", false)

        this.nextPlayHelper = NextPlayHelper().apply {
            videoList.clear()
            // Seeds the helper with the whole playlist. If the playlist is null or empty, it uses
            // just the current video.
            if (!mPlayList.isNullOrEmpty()) {
                videoList.addAll(mPlayList)
            } else videoList.add(this@VideoListPlayerFragment.currentVideo)

            categoryId = listId
            currentVideo = this@VideoListPlayerFragment.currentVideo

            //列表播放页恢复播放列表分页
            pageToken = requireArguments().getString("next_pager_token") ?: ""
            // Paging is only enabled when both the category and the saved page token are
            // non-empty. Otherwise the helper's own hasNextPage stands.
            if (categoryId.isNotEmpty() && pageToken.isNotEmpty()) {
                hasNextPage = true
            }

            //如果是播放列表，则没有下一页
            if (shouldPlayPlaylist) {
                hasNextPage = false
                // Playlists are shown whole, so the page size follows the list. For example, 10
                // videos give 9.
                pageSize = videoList.size - 1
            }

            // The first result creates the adapter with a header layout and an item layout,
            // p_item_video on tablets and p_item_video_h otherwise. Later results replace the
            // items in place. Reassigning the adapter then makes the RecyclerView rebind them.
            onPlayNextChanged = { nextList ->
                val rvNextVideoList = view?.findViewById<RecyclerView>(R.id.rv_next_play_list)

                rvNextVideoList?.let { nextVideoList ->
                    if (nextVideoList.adapter == null) {
                        val videoListAdapter = VideoListPlayerFragmentSetupNextPlaylistClosure(
                            nextList,
                            this@VideoListPlayerFragment,
                            GospelVideoDiffUtils2(),
                            intArrayOf(R.layout.p_item_player_header, if (isTablet()) R.layout.p_item_video else R.layout.p_item_video_h)
                        )
                        nextVideoList.adapter = videoListAdapter
                    } else {
                        val videoListAdapter = nextVideoList.adapter as BaseMultiTypeListAdapter<GospelVideo>
                        videoListAdapter.items.clear()
                        videoListAdapter.items.addAll(nextList)
                        nextVideoList.adapter = videoListAdapter
                    }
                }

                view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
            }

            // A failed load turns the list area into its error state and attaches a retry listener
            // bound to this fragment.
            onLoadFailed = {
                view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showError()
                view?.findViewById<LoadingLayout>(R.id.ll_loading)
                    ?.setRetryClickListener(VideoListActionClickListener(this@VideoListPlayerFragment))
            }
        }

        nextPlayHelper.loadCurrentVideoDetail()

        // Only restarts playback when a playbackListener exists. It first shows the current
        // thumbnail at full opacity.
        if (playbackListener != null) {
            isVideoLoading = false
            youTubePlayerView!!.thumbnailView.alpha = 1f
            youTubePlayerView!!.thumbnailView.loadThumb(currentVideo.thumbnailURL)
            resetAndPlay()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (isTablet()) {
            // After a configuration change on tablets, every row rebinds under the new
            // configuration.
            view?.findViewById<RecyclerView>(R.id.rv_next_play_list)!!.adapter?.notifyDataSetChanged()
        }
    }

    //加载列表后续视频
    fun playVideo(destVideo: GospelVideo) {
        view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showLoading()

        isVideoLoading = false

        // Must run before currentVideo is replaced so the progress is stored for the video being
        // left.
        saveProgress()

        currentVideo = destVideo
        youTubePlayerView!!.thumbnailView.alpha = 1f
        youTubePlayerView!!.thumbnailView.loadThumb(currentVideo.thumbnailURL)
        resetAndPlay()

        // Points the helper at the new video. Its detail load then goes back through
        // onPlayNextChanged or onLoadFailed to replace the list loading state set above.
        nextPlayHelper.currentVideo = currentVideo
        nextPlayHelper.loadCurrentVideoDetail()
    }


    override fun deleteCurrentVideo() {
        super.deleteCurrentVideo()

        // Switches the whole page to its error state. The back icon then gets the reload listener
        // and the OK button gets the retry listener.
        view?.findViewById<LoadingLayout>(R.id.ll_loading_root)!!.showError()
        view?.findViewById<LoadingLayout>(R.id.ll_loading_root)!!
            .findViewById<ImageView>(R.id.iv_player_back2)
            .setOnClickListener(VideoListReloadClickListener(this@VideoListPlayerFragment))
        view?.findViewById<LoadingLayout>(R.id.ll_loading_root)!!
            .findViewById<Button>(R.id.btn_no_video_ok)
            .setOnClickListener(VideoListRetryClickListener(this@VideoListPlayerFragment))


        AbsVideoPlayerHelper.instance.fadeIn()
    }

    /**
     * Set to false both here on start and in playVideo and initNextPlayHelper.
     */
    var isVideoLoading = false
    /**
     * Saves progress and then, if autoPlayNext is on, advances to the helper's next video. A null
     * next video leaves playback where it is.
     */
    override fun saveProgressNow() {
        //记录播放播放进度
        saveProgress()

        logD("onVideoEnded", " autoPlayNext :" + autoPlayNext)
        if (autoPlayNext) {
            nextPlayHelper.getNextVideo()?.let {
                playVideo(it)
            }
        }
    }
}
