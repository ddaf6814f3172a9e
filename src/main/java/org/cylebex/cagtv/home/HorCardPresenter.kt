/*
 * Inflates horizontal card views and binds GospelVideo items onto them. Card width is set through
 * an overridable hook while each view holder is built. A full bind sets the title, the thumbnail
 * with its duration, and the progress bar. A bind with payloads refreshes only the progress bar,
 * and unbinding clears the title and image. The presenter's disableLROtherView flag is copied into
 * each inflated root view when it is created.
 */
package org.cylebex.cagtv.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.utils.hideView
import app.utils.show
import app.utils.dpToPx
import app.utils.screenWidth
import app.utils.ImageLoader
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.views.VideoThumbnailView
import org.cylebex.cagtv.R

/**
 * Presenter for horizontal video cards: binds a [GospelVideo]'s title,
 * thumbnail, duration and watch progress.
 */
open class HorCardPresenter : Presenter() {

        inner class ItemViewHolder(value: View) : ViewHolder(value) {

                init {
                        // The width is applied once for each created holder, before any bind.
                        applyItemWidth(value)
                }

        }

        /**
         * Read only in onCreateViewHolder, so changing it affects only views inflated afterwards.
         */
        var disableLROtherView = false

        override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
                if (item is GospelVideo) {
                        holder?.view?.findViewById<TextView?>(R.id.tv_video_title)?.text = item.title
                        holder?.view?.findViewById<VideoThumbnailView?>(R.id.iv_video_thumbnail)?.let {
                                it.duration = item.duration
                                ImageLoader.load(it, item.thumbnailURL, R.drawable.thumbnail)
                        }
                        // A progress of 0 hides the bar instead of showing an empty one.
                        if (item.progress == 0)
                                        holder?.view?.findViewById<ProgressBar?>(R.id.pb_video_progress)?.let { it.hideView() }
                        else
                                        holder?.view?.findViewById<ProgressBar?>(R.id.pb_video_progress)?.let { cachedContext ->
                                                cachedContext.show()
                                                cachedContext.progress = item.getPercentProgress()
                                        }
                }
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?, payloads: MutableList<Any>?) {
                // Without payloads, this falls back to the full bind; with payloads, only the
                // progress bar changes and the title and thumbnail are left as they are.
                if (payloads.isNullOrEmpty()) {
                        onBindViewHolder(viewHolder, item)
                } else if (item is GospelVideo) {
                        val pgBar = viewHolder.view.findViewById<ProgressBar>(R.id.pb_video_progress)
                        if (item.progress == 0) {
                                pgBar.hideView()
                        } else {
                                pgBar.show()
                                pgBar.progress = item.getPercentProgress()
                        }
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
                // The layout root must be a HorCardRootView, or the cast throws.
                return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_hor, parent, false).apply {
                        (this as HorCardRootView).disableLROtherView = this@HorCardPresenter.disableLROtherView
                })
        }

        override fun onUnbindViewHolder(holder: ViewHolder?) {
                // Clears the text and image so a recycled view shows nothing stale; the progress
                // bar is set again on the next bind.
                holder?.view?.findViewById<TextView?>(R.id.tv_video_title)?.text = null
                holder?.view?.findViewById<VideoThumbnailView?>(R.id.iv_video_thumbnail)?.setImageDrawable(null)
        }

        open fun applyItemWidth(view: View) {
                // Example: on a 1920 px screen where dpToPx(205f) gives 410, each card is (1920 -
                // 410) / 3 = 503 px wide.
                view.layoutParams.width = (screenWidth() - dpToPx(205f)) / 3
        }

}
