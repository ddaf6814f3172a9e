package app.utils

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.dialogs.AddToPlaylistClickListener
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.phone.R

fun ViewHolder.bindVideo(video: GospelVideo, width: Int = 0) {
    if (width > 0) itemView.setViewWidth(width)
    itemView.findViewById<ImageView>(R.id.iv_video_thumbnail)?.let {
        ImageLoader.loadImage(it, video.thumbnailURL, R.drawable.p_ic_default_video)
    }
    itemView.findViewById<TextView>(R.id.tv_video_title)?.text = ImageLoader.convertText(video.title)
    itemView.findViewById<View>(R.id.iv_video_more)?.setOnClickListener(AddToPlaylistClickListener(video))
    itemView.findViewById<ProgressBar>(R.id.pb_video_progress)?.let {
        val percent = video.getPercentProgress()
        if (percent > 0) {
            it.show()
            it.progress = percent
        } else {
            it.hideView()
        }
    }
}

fun ViewHolder.bindGridVideo(video: GospelVideo, width: Int) = bindVideo(video, width)

fun ViewHolder.bindListVideo(video: GospelVideo) = bindVideo(video)

fun loadPic(holder: ViewHolder, video: GospelVideo) = holder.bindVideo(video)
