/*
 * Shows one video with its header (title, description, share, playlist, download and auto-play
 * row) and starts its playback. loadVideoInfo fetches full details when the description is
 * missing, replaces currentVideo while keeping its savePath, rebuilds the header through
 * setupHeader and, for numeric ids with no link, reloads the thumbnail and restarts playback.
 * initViews fits margins and error images to the screen before the first loadVideoInfo.
 * loadArguments loads again and restarts playback once a playback listener is set.
 * deleteCurrentVideo turns the whole screen into an error state with its own back and OK handlers.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.livechat.ChatState
import app.dalvaren.applyDalvaRen
import app.player.controls.DescriptionMoreRunnable
import app.player.controls.LoadingHideRunnable
import app.player.controls.SingleAddToPlaylistClickListener2
import app.player.controls.SingleDownloadClickListener2
import app.player.controls.SingleExpandDescriptionClickListener
import app.player.controls.SingleFragmentChatBinder
import app.player.controls.SingleFragmentRetryClickListener
import app.player.controls.SingleShareClickListener2
import app.player.controls.SingleVideoRetryClickListener
import at.blogc.android.views.ExpandableTextView
import app.utils.ImageLoader
import carbon.widget.Button
import app.utils.AppHandler
import app.utils.getAppContext
import app.utils.hideView
import app.utils.setMargins
import app.utils.setTopMargin
import app.utils.show
import app.utils.AppUtils
import java.io.File
import app.utils.requestVideo
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R

class SingleVideoPlayerFragment : BaseVideoPlayerFragment() {

    /**
     * Reloads details for the current video. Only when a playback listener is already set does it
     * show the inner loader, make the thumbnail fully opaque with the current thumbnail URL and
     * restart playback.
     */
    override fun loadArguments() {
        super.loadArguments()
        loadVideoInfo()
        if (playbackListener != null) {
            view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showLoading()
            youTubePlayerView!!.thumbnailView.alpha = 1.0f
            ImageLoader.load(youTubePlayerView!!.thumbnailView, currentVideo.thumbnailURL)
            resetAndPlay()
        }
    }

    /**
     * The outer root shows content while the inner loader spins. A null or empty description is
     * the only trigger for a network request; with a description present, nothing is fetched.
     */
    fun loadVideoInfo() {
        view?.findViewById<LoadingLayout>(R.id.ll_loading_root)?.showContent()
        view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showLoading()
        if (currentVideo.description.isNullOrEmpty()) {
            requestVideo(currentVideo.videoId, {
                view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
                // savePath is read before currentVideo is replaced and written back on the next
                // lines, so the local download path survives the swap and setupHeader can pick the
                // right download icon.
                val savePath = currentVideo.savePath
                // Computed from the old video, before replacement: a numeric id with an empty
                // link, e.g. id "12345" and link "", gives true, so playback restarts with the
                // fetched thumbnail; an id "abc" gives false and leaves playback alone.
                val youTubeWebVideo = TextUtils.isDigitsOnly(currentVideo.videoId) && currentVideo.videoLink == ""
                currentVideo = it
                currentVideo.savePath = savePath
                setupHeader()
                if (youTubeWebVideo) {
                    youTubePlayerView!!.thumbnailView.alpha = 1.0f
                    ImageLoader.load(youTubePlayerView!!.thumbnailView, currentVideo.thumbnailURL)
                    resetAndPlay()
                }
            },{ _, _ ->
                view?.findViewById<LoadingLayout>(R.id.ll_loading)?.updateNetworkState()
            })
        } else {
            // The description is already known, so the inner loader is hidden by a runnable posted
            // 500 ms later instead of by a request callback.
            AppHandler.handler.postDelayed(LoadingHideRunnable(this), 500)
        }
    }

    fun setupHeader() {
        // Returns early when there is no view yet or the layout has no header title, so the
        // requireView() calls below only run on a built header.
        if (view?.findViewById<View>(R.id.tv_header_title) == null) return
        // For language "my", the title, and later the description, go through
        // ImageLoader.convertText(..., true); every other language uses the text unchanged.
        if (currentVideo.language == "my") {
            requireView().findViewById<TextView>(R.id.tv_header_title).text = ImageLoader.convertText(currentVideo.title, true)
        } else {
            requireView().findViewById<TextView>(R.id.tv_header_title).text = currentVideo.title
        }
        requireView().findViewById<TextView>(R.id.tv_header_title).typeface = currentVideo.typeface
        requireView().findViewById<ExpandableTextView>(R.id.tv_header_video_des).typeface = currentVideo.typeface
        // The description is collapsed before its new text is set, and DescriptionMoreRunnable is
        // posted with a 200 ms delay.
        requireView().findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!.collapse()
        Log.d("VideoPlayer", "ifShowMore: ")
        AppHandler.handler.postDelayed(DescriptionMoreRunnable(this), 200)
        // The small title copies the header title's text after conversion, so both show the same
        // string.
        smallTitleView?.let {
            it.text = requireView().findViewById<TextView>(R.id.tv_header_title).text
            it.typeface = currentVideo.typeface
        }
        requireView().findViewById<ImageView>(R.id.iv_share).setOnClickListener(SingleShareClickListener2(this))
        requireView().findViewById<TextView>(R.id.tv_header_add_to_playlist).setOnClickListener(SingleAddToPlaylistClickListener2(this))
        // Download is offered only for numeric video ids. The icon shows the downloaded state when
        // a file exists at savePath, and the plain download icon otherwise.
        if (TextUtils.isDigitsOnly(currentVideo.videoId)) {
            requireView().findViewById<View>(R.id.iv_download).show()
            val savePath = currentVideo.savePath
            requireView().findViewById<ImageView>(R.id.iv_download).setImageResource(
                if (File(savePath ?: "").exists()) R.drawable.p_ic_downloaded else R.drawable.p_ic_download
            )
            requireView().findViewById<ImageView>(R.id.iv_download)
                .setOnClickListener(SingleDownloadClickListener2(this))
        } else {
            requireView().findViewById<View>(R.id.iv_download).hideView()
        }

        if (currentVideo.language == "my") {
            requireView().findViewById<ExpandableTextView>(R.id.tv_header_video_des).text = ImageLoader.convertText(currentVideo.description, true)
        } else {
            requireView().findViewById<ExpandableTextView>(R.id.tv_header_video_des).text = currentVideo.description
        }
        requireView().findViewById<TextView>(R.id.tv_header_des_more).setOnClickListener(SingleExpandDescriptionClickListener(this))
        // Chat updates are observed with this fragment as lifecycle owner, so the binder stops
        // receiving once the fragment is destroyed.
        ChatState.chatModelLiveData.observe(this, SingleFragmentChatBinder(this))

        // hide sub views
        requireView().findViewById<View>(R.id.sc_auto_play).hideView()
        requireView().findViewById<View>(R.id.tv_up_next).hideView()
        requireView().findViewById<View>(R.id.tv_auto_play).hideView()
        val tvNextPaint = requireView().findViewById<TextView>(R.id.tv_up_next).paint
        // Width of the up-next label: its measured text plus two p_dp16_12 margins.
        val tvNextMeasuredWidth = tvNextPaint.measureText(requireView().findViewById<TextView>(R.id.tv_up_next).text, 0,
                                    requireView().findViewById<TextView>(R.id.tv_up_next).text.toString().length) +
                                    getAppContext().resources.getDimension(
                                        R.dimen.p_dp16_12) * 2
        val tvAutoPlayPaint = requireView().findViewById<TextView>(R.id.tv_auto_play).paint
        val tvAutoPlayMeasuredWidth = tvAutoPlayPaint.measureText(requireView().findViewById<TextView>(R.id.tv_auto_play).text, 0,
            requireView().findViewById<TextView>(R.id.tv_auto_play).text.toString().length)
        val switchWidth = AppUtils.dpToPx(56f)
        // Total width of the auto-play row: the up-next width, the auto-play text, a 56 dp switch
        // and one more p_dp16_12 margin.
        val sumWidth = tvNextMeasuredWidth +
                        tvAutoPlayMeasuredWidth +
                        switchWidth +
                        getAppContext().resources.getDimension(
                            R.dimen.p_dp16_12)
        val widthPixels = AppUtils.screenWidth()
        // If the row is wider than the screen, the auto-play label and switch move onto a second
        // line under up-next. Example: 200 + 150 + 168 (56 dp at 3x) + 36 = 554 px on a 540 px
        // screen wraps.
        if (sumWidth > widthPixels) {
            // if total length beyond screen length, more margin for tv_auto_play
            requireView().findViewById<View>(R.id.tv_auto_play)
                .setMargins(
                    getAppContext().resources.getDimension(
                        R.dimen.p_dp16_12).toInt(), 0, 0, 0)
            requireView().findViewById<View>(R.id.sc_auto_play).setTopMargin(0)
            val layoutParams =
                requireView().findViewById<TextView>(R.id.tv_auto_play).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.tv_up_next
            // 0 is the parent id and -1 is unset in ConstraintLayout.LayoutParams, so the label
            // starts at the parent's start and loses its end constraint.
            layoutParams.startToStart = 0
            layoutParams.endToStart = -1
            val scLayoutParams =
                requireView().findViewById<SwitchCompat>(R.id.sc_auto_play).layoutParams as ConstraintLayout.LayoutParams
            scLayoutParams.topToBottom = R.id.tv_up_next
            scLayoutParams.startToEnd = R.id.tv_auto_play
            scLayoutParams.endToEnd = -1
        }
    }

    override fun getLayoutId() = R.layout.p_activity_single_video_player

    override fun initViews() {
        super.initViews()
        applyDalvaRen {
            val screenWidth = AppUtils.screenSize()[0]
            val screenHeight = AppUtils.screenSize()[1]
            // Player height in dp from the shorter screen side at 60% width and 16:9, minus 24.
            // E.g. a short side of 1080 px gives 1080 × 0.6 × 16 / 9 = 1152 px before conversion.
            val adaptHeight = AppUtils.scaledPxToDp((if (screenWidth > screenHeight) screenHeight else screenWidth) * 0.6f * 16 / 9) - 24f
            if (this@SingleVideoPlayerFragment.view?.findViewById<View>(R.id.nsv_root) != null) {
                ImageLoader.adaptMargins(
                    this, requireView().findViewById(R.id.nsv_root)!!,
                    36f,
                    adaptHeight
                )
            }
            // On tablets, the error and no-wifi images are sized to half the short side in width
            // and 30% of adaptHeight, turned into pixels, in height.
            if (AppUtils.isTablet()) {
                val shortSide = AppUtils.screenSize().let { if (it[0] > it[1]) it[1] else it[0] }
                requireView().findViewById<LoadingLayout>(R.id.ll_loading).findViewById<ImageView>(R.id.iv_load_error)?.let {
                    ImageLoader.adaptSize(this, it, (shortSide * 0.5f).toInt(), AppUtils.dpToPx(adaptHeight * 0.3f))
                }
                requireView().findViewById<LoadingLayout>(R.id.ll_loading).findViewById<ImageView>(R.id.iv_no_wifi)?.let {
                    ImageLoader.adaptSize(this, it, (shortSide * 0.5f).toInt(), AppUtils.dpToPx(adaptHeight * 0.3f))
                }
            }
        }
        // The first load runs after the views have been fitted.
        loadVideoInfo()
    }

    override fun deleteCurrentVideo() {
        super.deleteCurrentVideo()
        // The root loader shows its error layout. Its back arrow and OK button get different
        // listeners, both holding this fragment.
        requireView().findViewById<LoadingLayout>(R.id.ll_loading_root).showError()
        requireView().findViewById<LoadingLayout>(R.id.ll_loading_root)
            .findViewById<ImageView>(R.id.iv_player_back2)
            .setOnClickListener(
                SingleVideoRetryClickListener(this))
        requireView().findViewById<LoadingLayout>(R.id.ll_loading_root)
            .findViewById<Button>(R.id.btn_no_video_ok)
            .setOnClickListener(
                SingleFragmentRetryClickListener(this))
        AbsVideoPlayerHelper.instance.fadeIn()
    }
}
