/*
 * Plays a chosen video above a list of what plays next, and can advance through that list on its
 * own. initViews sizes the views from the shorter screen side and fills a NextPlayHelper from the
 * intent and the inherited video fields. It then hands the helper callbacks that build or refresh
 * the list adapter, or show an error, when loading finishes. The adapter draws its first row as a
 * header with the current video's details, actions and auto-play switch; the other rows are
 * videos. playVideo and onPlaybackPaused move playback to another video, and each move reloads the
 * helper so the list follows the new current video.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.GridLayoutManager
import at.blogc.android.views.ExpandableTextView
import app.utils.dp2px
import app.utils.getScreenSize
import app.utils.getScreenWidth
import app.utils.getStringRes
import app.utils.isPortrait
import app.utils.isTablet
import app.utils.log
import app.utils.px2dp
import app.utils.adaptView
import app.utils.adaptViewPx
import app.utils.bindGridVideo
import app.utils.bindListVideo
import app.utils.load
import app.utils.toMyanmarText
import app.livechat.ChatState
import app.locale.LocaleHelper
import app.utils.setViewHeight
import app.player.controls.AddToPlaylistClickListener
import app.player.controls.AutoPlaySwitchClickListener
import app.player.controls.ChatViewBinder
import app.player.controls.DownloadClickListener
import app.player.controls.NetworkCheckClickListener
import app.player.controls.VideoListBackClickListener
import app.player.controls.VideoListCloseClickListener
import app.player.controls.VideoListPlayClickListener
import app.player.controls.VideoListShareClickListener
import app.dalvaren.applyDalvaRen
import app.utils.hide
import app.utils.show
import carbon.widget.Button
import com.blankj.utilcode.util.PreferencesDelegate
import kotlinx.android.synthetic.main.p_activity_video_list_player.*
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.cagtv.phone.R

class VideoListPlayerActivity : BaseVideoPlayerActivity() {

    companion object {
        var playlistVideos: ArrayList<GospelVideo>? = null
    }

    /**
     * Persisted under the key "autoPlayNext" and true until changed; the header switch shows it
     * and onPlaybackPaused reads it to decide whether to advance.
     */
    var autoPlayNext: Boolean by PreferencesDelegate("autoPlayNext", true, "")

    /**
     * Set in initViews: the first character is kept as is and the rest is lowercased in the app's
     * current locale, so "Auto Play" becomes "Auto play".
     */
    lateinit var autoPlayString: String
    /**
     * Assigned only near the end of initViews, after its callbacks are set; playVideo and
     * onPlaybackPaused throw if they run before that.
     */
    lateinit var nextPlayHelper: NextPlayHelper


    var isPlaylist = false

    override fun getLayoutId(): Int {
        return R.layout.p_activity_video_list_player
    }

    override fun initViews() {
        super.initViews()
        applyDalvaRen {

            // Sizes come from the shorter screen side, so they match in both orientations. With w
            // = 1080 px, 1080 × 0.6 × 16 / 9 = 1152 px, which px2dp turns into dp; playerHeight is
            // 24 dp less than that.
            val width = getScreenSize()[0]
            val height = getScreenSize()[1]
            val w = if (width > height) height else width
            val videoHeight = px2dp(w * 0.6f * 16 / 9f)
            val playerHeight = videoHeight - 24f

            adaptView(rv_next_play_list, 36f, playerHeight)
            // On tablets the load-error and no-wifi images are half the shorter side wide and 30%
            // of playerHeight tall, with that height turned from dp into px.
            if (isTablet()) {
                val smallSize = getScreenSize()
                val smallW = if (smallSize[0] > smallSize[1]) smallSize[1] else smallSize[0]
                adaptViewPx(
                    ll_loading.findViewById<ImageView>(R.id.iv_load_error),
                    (smallW * 0.5f).toInt(), (playerHeight * 0.3f).dp2px()
                )
                adaptViewPx(
                    ll_loading.findViewById<ImageView>(R.id.iv_no_wifi),
                    (smallW * 0.5f).toInt(), (playerHeight * 0.3f).dp2px()
                )
            }


        }
        if (isTablet()) {
            val lm = rv_next_play_list.layoutManager as GridLayoutManager
            // The header row spans the whole grid width
            lm.spanSizeLookup = object :  GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position == 0) {
                        return 3
                    }

                    return 1
                }
            }
        }

        // The player area shows its content at once, while the list area shows loading until
        // onPlayNextChanged or onLoadFailed fires.
        ll_loading_root.showContent()
        ll_loading.showLoading()

        autoPlayString = getStringRes(R.string.video_player_auto_play, this)
        autoPlayString =
            "${autoPlayString.subSequence(0, 1)}${
                autoPlayString.subSequence(1, autoPlayString.length).toString()
                    .toLowerCase(LocaleHelper.instance.getCurrentLocale())
            }"
        // A local helper that shadows the field; it is put into the field only after its callbacks
        // are set.
        val nextPlayHelper = NextPlayHelper()
        // With no list passed in, the current video alone seeds the list, so the list is never
        // empty.
        if (videoList.isNullOrEmpty()) {
            nextPlayHelper.videoList.add(currentVideo)
        } else {
            nextPlayHelper.videoList.addAll(videoList)
        }
        nextPlayHelper.categoryId = listId

        nextPlayHelper.currentVideo = currentVideo
        val token = intent.getStringExtra("next_pager_token") ?: ""
        nextPlayHelper.pageToken = token
        // Further pages are fetched only when both a category id and a page token exist; an empty
        // extra defaults to "".
        if (nextPlayHelper.categoryId.isNotEmpty() && nextPlayHelper.pageToken.isNotEmpty()) {
            nextPlayHelper.hasNextPage = true
        }
        isPlaylist = intent.getBooleanExtra("playlist", false)
        // Playlists never page. pageSize is the list size minus one, so a 5-video playlist gives
        // 4, and the seeded single video gives 0.
        if (isPlaylist) {
            nextPlayHelper.hasNextPage = false
            nextPlayHelper.pageSize = nextPlayHelper.videoList.size - 1
        }
        // The first result creates the adapter; later results swap the items of the same adapter,
        // so header and rows keep their view types.
        nextPlayHelper.onPlayNextChanged = { videos ->
            if (rv_next_play_list.adapter == null) {
                // The first layout is the header; the second is a grid cell on tablets and a
                // horizontal row on phones.
                rv_next_play_list.adapter = object : BaseMultiTypeListAdapter<GospelVideo>(
                    GospelVideoDiffUtils2(), *intArrayOf(R.layout.p_item_player_header,
                    if (isTablet()) {
                        R.layout.p_item_video
                    } else {
                        R.layout.p_item_video_h
                    }
                )) {

                    init {
                        addItems(videos)
                    }

                    // Only position 0 uses the header type; every other position is a video row.
                    override fun getItemViewType(position: Int): Int {
                        return if (position == 0) {
                            0
                        } else {
                            1
                        }
                    }

                    // Left empty because onBindViewHolder below is overridden and does all binding
                    // itself.
                    override fun bindItem(holder: ViewHolder, item: GospelVideo) {
                    }

                    @SuppressLint("MissingPermission")
                    override fun onBindViewHolder(holder: ViewHolder, positions: Int) {
                        val video = items[positions]

                        if (positions == 0) {
                            holder.containerView!!.findViewById<TextView>(R.id.tv_header_title)!!.typeface =
                                video.typeface
                            holder.containerView!!.findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!.typeface =
                                video.typeface
                            // For the "my" language code the title and description go through
                            // toMyanmarText before display; any other language shows them
                            // unchanged.
                            if (video.language == "my") {
                                holder.containerView!!.findViewById<TextView>(R.id.tv_header_title)!!.text =
                                    video.title.toMyanmarText(true)
                                holder.containerView!!.findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!
                                    .text =
                                    video.description.toMyanmarText(true)
                            } else {
                                holder.containerView!!.findViewById<TextView>(R.id.tv_header_title)!!.text =
                                    video.title
                                holder.containerView!!.findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!
                                    .text =
                                    video.description
                            }

                            holder.containerView!!.findViewById<ImageView>(R.id.iv_share)!!
                                .setOnClickListener(VideoListShareClickListener(this@VideoListPlayerActivity, video))
                            holder.containerView!!.findViewById<TextView>(R.id.tv_header_add_to_playlist) .setOnClickListener(
                                AddToPlaylistClickListener(this@VideoListPlayerActivity, video)
                            )
                            holder.containerView!!.findViewById<ImageView>(R.id.iv_download)!!
                                .setOnClickListener(
                                    DownloadClickListener(this@VideoListPlayerActivity)
                                )
                            // On phones with a Spanish locale the "up next" text uses the p_title3
                            // size, and the auto-play label and switch get smaller padding and a
                            // fixed 30 dp height.
                            if (LocaleHelper.instance.getCurrentLocale().language == "es" && !isTablet()) {
                                holder.containerView!!.findViewById<TextView>(R.id.tv_up_next)!!.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    resources.getDimension(R.dimen.p_title3)
                                )
                                holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!
                                    .setPaddingRelative(8f.dp2px(), 0, 0, 0)
                                holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!
                                    .setViewHeight(30f.dp2px())
                                holder.containerView!!.findViewById<SwitchCompat>(R.id.sc_auto_play)!!
                                    .setPaddingRelative(0, 0, 0, 0)
                                holder.containerView!!.findViewById<SwitchCompat>(R.id.sc_auto_play)!!
                                    .setViewHeight(30f.dp2px())
                            }
                            holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!.text =
                                autoPlayString
                            holder.containerView!!.findViewById<SwitchCompat>(R.id.sc_auto_play)!!.isChecked =
                                autoPlayNext
                            holder.containerView!!.findViewById<SwitchCompat>(R.id.sc_auto_play)!!
                                .setOnClickListener(
                                AutoPlaySwitchClickListener(this@VideoListPlayerActivity, holder)
                            )

                            // Registered with the activity as lifecycle owner, so LiveData stops
                            // delivering chat updates to this header when the activity is
                            // destroyed.
                            ChatState.chatModelLiveData.observe(this@VideoListPlayerActivity, ChatViewBinder(holder))

                            // The "up next" label and the auto-play controls appear only when at
                            // least one video row follows the header.
                            if (itemCount > 1) {
                                holder.containerView!!.findViewById<View>(R.id.tv_up_next)!!.show()
                                holder.containerView!!.findViewById<View>(R.id.tv_auto_play)!!.show()
                                holder.containerView!!.findViewById<View>(R.id.sc_auto_play)!!.show()
                            } else {
                                holder.containerView!!.findViewById<View>(R.id.tv_up_next)!!.hide()
                                holder.containerView!!.findViewById<View>(R.id.tv_auto_play)!!.hide()
                                holder.containerView!!.findViewById<View>(R.id.sc_auto_play)!!.hide()
                            }
                        } else {
                            if (isTablet()) {
                                // Tablet cell width. In portrait with w = 1200 px and 24 dp = 48
                                // px: (1200 × 0.6 × 16 / 9 + 48) / 3 = (1280 + 48) / 3 = 442 px.
                                // In landscape it is (screen width − 72 dp) / 3.
                                val lineWidth = if (isPortrait()) {
                                    val size = getScreenSize()
                                    val w = if (size[0] > size[1]) size[1] else size[0]
                                    ((w * 0.6f * 16 / 9f + 24f.dp2px()) / 3).toInt()
                                } else {
                                    (getScreenWidth() - 72f.dp2px()) / 3
                                }
                                holder.bindGridVideo(video, lineWidth)
                            } else {
                                holder.bindListVideo(video)
                            }

                            // Each row starts its video through NetworkCheckClickListener rather
                            // than calling playVideo directly.
                            holder.itemView.setOnClickListener(NetworkCheckClickListener(this@VideoListPlayerActivity,
                                video))
                        }
                    }
                }
            } else {
                // The existing adapter is set on the list again once its item list holds the new
                // videos.
                rv_next_play_list.adapter =
                    (rv_next_play_list.adapter as BaseMultiTypeListAdapter<GospelVideo>).apply {
                        items.clear()
                        items.addAll(videos)
                    }
            }
            if (ll_loading != null)
            {
                // ll_loading is checked for null first, and when present the loading view is
                // replaced by the list.
                ll_loading.showContent()
            }
        }
        // On failure the list area shows its error state, and retry goes to
        // VideoListPlayClickListener.
        nextPlayHelper.onLoadFailed = {
            ll_loading.showError()
            ll_loading.retryClickListener =VideoListPlayClickListener(this)
        }
        this.nextPlayHelper = nextPlayHelper

        // The callbacks above must already be in place, because this call is what later leads to
        // onPlayNextChanged or onLoadFailed.
        this.nextPlayHelper.loadCurrentVideoDetail()
        isPlaylist = intent.getBooleanExtra("playlist", false)
    }




    /**
     * Shows the whole screen's error state. The back icon is wired to the close listener and the
     * OK button to the back listener.
     */
    override fun showVideoUnavailable() {
        ll_loading_root.showError()
        ll_loading_root.findViewById<ImageView>(R.id.iv_player_back2)
            .setOnClickListener(VideoListCloseClickListener(this))
        ll_loading_root.findViewById<Button>(R.id.btn_no_video_ok)
            .setOnClickListener(VideoListBackClickListener(this))
    }


    override fun onPlaybackPaused() {
        // Progress is saved on every pause, whether or not auto-play is on.
        savePlaybackProgress()
        log("onVideoEnded", " autoPlayNext :" + autoPlayNext)
        if (autoPlayNext) {
            // When no next video exists, nothing else happens and the player stays on the current
            // video.
            val nextVideo = nextPlayHelper.getNextVideo()
            if (nextVideo != null) {
                playVideo(nextVideo)
            }
        }
    }

    /**
     * Switches playback to video. The order of steps matters here.
     */
    fun playVideo(video: GospelVideo) {
        ll_loading.showLoading()
        // Must run before currentVideo changes, so the progress is saved for the video that was
        // playing.
        savePlaybackProgress()
        currentVideo = video
        // Makes the thumbnail fully visible again and loads the new video's image, so it shows
        // while the video loads.
        youTubePlayerView!!.thumbnailView.alpha = 1f
        youTubePlayerView!!.thumbnailView.load(currentVideo.thumbnailURL)
        pendingRefresh = false
        loadVideo()
        // The helper is told the new current video only after loadVideo; reloading its detail
        // refreshes the header and the up-next list through onPlayNextChanged.
        nextPlayHelper.currentVideo = currentVideo
        nextPlayHelper.loadCurrentVideoDetail()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets every item is bound again so bindGridVideo recomputes cell widths for the new
        // orientation.
        if (isTablet()) {
            rv_next_play_list.adapter?.notifyDataSetChanged()
        }
    }
}
