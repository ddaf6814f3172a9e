package org.cylebex.cagtv.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.leanback.widget.Presenter
import app.utils.ImageLoader
import app.utils.hideView
import app.utils.show
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.views.VideoThumbnailView
import org.cylebex.cagtv.R

/**
 * Presenter of the video cards of the grids: title, thumbnail, duration and watch progress of a [GospelVideo].
 * [nextFocusLeftId] is where the focus goes on the left key from a card.
 */
class CardPresenter @JvmOverloads constructor(@IdRes private val nextFocusLeftId: Int = View.NO_ID) : Presenter() {

    var viewIds: List<Int> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_video_card, parent, false)
        view.nextFocusLeftId = nextFocusLeftId
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        if (item is GospelVideo) {
            viewHolder.view.findViewById<TextView>(R.id.tv_video_title)!!.text = item.title
            viewHolder.view.findViewById<VideoThumbnailView>(R.id.iv_video_thumbnail)!!.let {
                it.duration = item.duration
                ImageLoader.load(it, item.thumbnailURL, R.drawable.thumbnail)
            }
            bindProgress(viewHolder, item)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?, payloads: MutableList<Any>?) {
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(viewHolder, item)
        } else if (item is GospelVideo) {
            bindProgress(viewHolder, item)
        }
    }

    private fun bindProgress(viewHolder: ViewHolder, item: GospelVideo) {
        val progressBar = viewHolder.view.findViewById<ProgressBar>(R.id.pb_video_progress)!!
        if (item.progress == 0) {
            progressBar.hideView()
        } else {
            progressBar.show()
            progressBar.progress = item.getPercentProgress()
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.findViewById<TextView>(R.id.tv_video_title)!!.text = null
        viewHolder.view.findViewById<VideoThumbnailView>(R.id.iv_video_thumbnail)!!.setImageDrawable(null)
    }
}
