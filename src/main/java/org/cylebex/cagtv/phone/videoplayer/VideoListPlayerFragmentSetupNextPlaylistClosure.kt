/*
 * Adapter for the video player's list, where position 0 is a header for the playing video and
 * every later position is a tile for another video. The header bind reads the fragment's live
 * state (currentVideo, isVideoLoading, autoPlayNext, autoPlayString), so rebinding position 0
 * shows that state as it is now. Header buttons and tiles hand clicks to listener objects that
 * hold the fragment. The items are filled once from videos during construction, and
 * getItemViewType gives the header its own view type.
 */
package org.cylebex.cagtv.phone.videoplayer

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import at.blogc.android.views.ExpandableTextView
import app.livechat.ChatState
import app.locale.LocaleHelper
import app.utils.setViewHeight
import app.player.controls.ChatHolderBinder
import app.player.controls.ExpandDescriptionClickListener
import app.player.controls.VideoListAddToPlaylistClickListener
import app.player.controls.VideoListAutoPlayClickListener
import app.player.controls.VideoListDownloadClickListener
import app.player.controls.VideoListPlayClickListener2
import app.player.controls.VideoListShareClickListener2
import app.utils.AppUtils
import app.utils.getAppContext
import app.utils.hideView
import app.utils.setMargins
import app.utils.setTopMargin
import app.utils.show
import androidx.lifecycle.LifecycleOwner
import java.io.File
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.DownloadJob
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.cagtv.phone.R
import app.utils.ImageLoader

/**
 * Takes the list to show, the owning fragment, a diff helper and layout ids, and passes the last
 * two to the base adapter.
 */
class VideoListPlayerFragmentSetupNextPlaylistClosure(
    val videos: List<GospelVideo>,
    val fragment: VideoListPlayerFragment,
    utils: GospelVideoDiffUtils2,
    layoutIds: IntArray
) : BaseMultiTypeListAdapter<GospelVideo>(utils, *layoutIds) {
    /**
     * Fills the adapter at construction. Item 0 becomes the header and all other items become
     * tiles.
     */
    init {
        addItems(videos)
    }

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        AppUtils.log(
            "onBindViewHolder",
            "pos:${position}"
        )
        // At position 0 this item supplies the header's title, description and typeface, and the
        // share and playlist buttons act on it.
        val video = items[position]
        if (position == 0) {
            holder.containerView!!.findViewById<TextView>(R.id.tv_header_title)!!.typeface = video.typeface
            holder.containerView!!.findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!.typeface = video.typeface


            // For language "my", the title and description pass through ImageLoader.formatText
            // with true before display. Text in other languages is set unchanged.
            if (video.language == "my") {
                val title = ImageLoader.formatText(video.title, true)
                val desc = ImageLoader.formatText(video.description, true)
                holder.containerView!!.findViewById<TextView>(R.id.tv_header_title)!!.text = title
                holder.containerView!!.findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!.text = desc
            } else {
                holder.containerView!!.findViewById<TextView>(R.id.tv_header_title)!!.text = video.title
                holder.containerView!!.findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!.text = video.description
            }
            holder.containerView!!.findViewById<ImageView>(R.id.iv_share)!!.setOnClickListener(
                VideoListShareClickListener2(
                    fragment,
                    video
                )
            )
            holder.containerView!!.findViewById<TextView>(R.id.tv_header_add_to_playlist)!!.setOnClickListener(
                VideoListAddToPlaylistClickListener(
                    fragment,
                    video
                )
            )
            // The download button depends on fragment.currentVideo and not on the header item. It
            // shows only when that video's id is all digits and is hidden otherwise.
            if (TextUtils.isDigitsOnly(fragment.currentVideo.videoId)) {
                holder.containerView!!.findViewById<View>(R.id.iv_download)!!.show()
                // Looks up the saved job for the current video on the binding thread. The icon
                // shows as downloaded only when a job exists, its state equals 4 and its file is
                // still on disk. For example, a state-4 job whose file was deleted shows the plain
                // download icon.
                val downloadJob: DownloadJob? = Db.accessor()
                    .downloadJob()
                    .getByVideoId(fragment.currentVideo.videoId)
                val downloaded = downloadJob != null && downloadJob.downloadState == 4 && File(downloadJob.savePath).exists()
                holder.containerView!!.findViewById<ImageView>(R.id.iv_download)!!
                    .setImageResource(if (downloaded) R.drawable.p_ic_downloaded else R.drawable.p_ic_download)
                holder.containerView!!.findViewById<ImageView>(R.id.iv_download)!!
                    .setOnClickListener(VideoListDownloadClickListener(fragment))

            } else {
                holder.containerView!!.findViewById<View>(R.id.iv_download)!!.hideView()
            }
            // The description is expanded while the fragment reports a video loading and collapsed
            // otherwise, so each rebind resets it to match that flag.
            if (fragment.isVideoLoading) {
                holder.containerView!!.findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!.expand()
            } else {
                holder.containerView!!.findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!.collapse()
            }

            // The fragment receives the description view and its "more" control together, so it
            // can decide whether the toggle applies.
            fragment.showDescriptionToggle(
                holder.containerView!!.findViewById<ExpandableTextView>(R.id.tv_header_video_des)!!,
                holder.containerView!!.findViewById<View>(R.id.tv_header_des_more)!!
            )
            holder.containerView!!.findViewById<TextView>(R.id.tv_header_des_more)!!
                .setOnClickListener(ExpandDescriptionClickListener(holder, fragment))

            // Only for a Spanish locale on a non-tablet does the header restyle its auto-play row:
            // the up-next text takes the p_title3 size, the label gets 8dp start padding, and both
            // label and switch become 30dp tall.
            if (LocaleHelper.getCurrentLocale().language == "es" && !AppUtils.isTablet()) {
                holder.containerView!!.findViewById<TextView>(R.id.tv_up_next)!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    fragment.resources.getDimension(R.dimen.p_title3)
                )
                holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!
                    .setPaddingRelative(AppUtils.dp2px(8f), 0, 0, 0)
                holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!
                    .setViewHeight(AppUtils.dp2px(30f))
                holder.containerView!!.findViewById<SwitchCompat>(R.id.sc_auto_play)!!
                    .setPaddingRelative(0, 0, 0, 0)
                holder.containerView!!.findViewById<SwitchCompat>(R.id.sc_auto_play)!!
                    .setViewHeight(AppUtils.dp2px(30f))
            }
            holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!.text = fragment.autoPlayString
            // Sets the switch from the fragment's autoPlayNext on every bind, so a recycled header
            // shows the current setting.
            holder.containerView!!.findViewById<SwitchCompat>(R.id.sc_auto_play)!!.isChecked =
                fragment.autoPlayNext
            holder.containerView!!.findViewById<SwitchCompat>(R.id.sc_auto_play)!!
                .setOnClickListener(VideoListAutoPlayClickListener(fragment, holder))

            // check chat state
            ChatState.chatModelLiveData.observe(
                fragment.context!! as LifecycleOwner,
                ChatHolderBinder(holder)
            )
            // A count above one means at least one tile follows the header, so the up-next label
            // and auto-play controls are shown. With the header alone they are hidden.
            if (itemCount > 1) {
                holder.containerView!!.findViewById<View>(R.id.tv_up_next)!!.show()
                holder.containerView!!.findViewById<View>(R.id.tv_auto_play)!!.show()
                holder.containerView!!.findViewById<View>(R.id.sc_auto_play)!!.show()
            } else {
                holder.containerView!!.findViewById<View>(R.id.tv_up_next)!!.hideView()
                holder.containerView!!.findViewById<View>(R.id.tv_auto_play)!!.hideView()
                holder.containerView!!.findViewById<View>(R.id.sc_auto_play)!!.hideView()
            }

            // Up-next width is its measured text plus two p_dp16_12 margins.
            val upNextWidth =holder.containerView!!.findViewById<TextView>(R.id.tv_up_next)!!.paint.measureText(holder.containerView!!.findViewById<TextView>(R.id.tv_up_next)!!.text,0, holder.containerView!!.findViewById<TextView>(R.id.tv_up_next)!!.text.toString().length)+getAppContext().resources.getDimension(R.dimen.p_dp16_12)*2
            // Auto-play width is its measured text plus 56dp for the switch plus one p_dp16_12
            // margin. For example, 200px plus 300px against a 480px screen gives 500 > 480, which
            // moves the label and switch to a new row.
            val autoplayWidth =holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!.paint.measureText(holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!.text, 0, holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!.text.toString().length)+AppUtils.dp2px(56f)+getAppContext().resources.getDimension(R.dimen.p_dp16_12)
            // not enough room in one row: move the auto-play label and switch below "up next"
            if (upNextWidth+autoplayWidth> AppUtils.screenWidth()) {
                // On the new row, the label takes a p_dp16_12 start margin and the switch loses
                // its top margin, so both line up under up-next.
                holder.containerView!!.findViewById<View>(R.id.tv_auto_play)!!
                    .setMargins(getAppContext().resources.getDimension(R.dimen.p_dp16_12).toInt(),0,0,0)
                holder.containerView!!.findViewById<View>(R.id.sc_auto_play)!!
                    .setTopMargin(0)
                (holder.containerView!!.findViewById<TextView>(R.id.tv_auto_play)!!.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Anchors the label below up-next at the parent start and clears its
                    // end-to-start link.
                    topToBottom = R.id.tv_up_next
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                }
                (holder.containerView!!.findViewById<SwitchCompat>(R.id.sc_auto_play)!!.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Places the switch below up-next, directly after the label, and clears its
                    // end-to-end link.
                    topToBottom = R.id.tv_up_next
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    startToEnd = R.id.tv_auto_play
                }
            }
        } else {
            // On tablets, tile width is computed here and passed to the tablet binder. Phones use
            // the phone binder without a width.
            if (AppUtils.isTablet()) {
                // item width: a third of the available row width
                val w = if (AppUtils.isLandscape()) {
                    // In landscape, h is the shorter screen side. For example, on a 1920x1200
                    // screen, 1200 × 0.6 × 16/9 = 1280, plus 24dp (48px at density 2) gives 1328,
                    // and 1328 / 3 ≈ 442px. In portrait, a 1200px width less 72dp (144px) gives
                    // 1056 / 3 = 352px.
                    val size = AppUtils.screenSize()
                    val h = if (size[0] > size[1]) size[1] else size[0]
                    ((h * 0.6f * 16 / 9 + AppUtils.dp2px(24f)) / 3).toInt()
                }else{
                    (AppUtils.screenWidth() - AppUtils.dp2px(72f))/3
                }
                ImageLoader.bindTabletVideo(holder, video, w)
            } else {
                ImageLoader.bindPhoneVideo(holder, video)
            }
            // Tapping a tile hands that tile's video to the play listener together with the
            // fragment.
            holder.itemView.setOnClickListener(VideoListPlayClickListener2(fragment, video))
        }
    }

    /**
     * Left empty because all binding happens in onBindViewHolder above.
     */
    override fun bindItem(holder: ViewHolder, item: GospelVideo) {
    }

    /**
     * Type 0 marks the header at position 0, and type 1 marks every tile after it.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1


}
