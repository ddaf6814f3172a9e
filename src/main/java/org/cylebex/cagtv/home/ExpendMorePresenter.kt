/*
 * Leanback presenter for a "more" card that shows a GospelVideo thumbnail. Each new view holder
 * sets its item width through updateItemWidth, which subclasses override. Binding loads the
 * thumbnail with a placeholder, applies a fixed colour filter and installs a
 * VideoFocusChangeListener for the item. Unbinding clears the image.
 */
package org.cylebex.cagtv.home

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.home.ui.VideoFocusChangeListener
import app.utils.AppUtils
import app.utils.ImageLoader
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.views.VideoThumbnailView
import org.cylebex.cagtv.R

/**
 *
 * 更多卡片
 *
 */
open class ExpendMorePresenter : Presenter() {

    /**
     * The view is inflated with its parent, so layoutParams already exists when updateItemWidth
     * runs here.
     */
    inner class ItemViewHolder(view: View) : ViewHolder(view) {
        init {
            updateItemWidth(view)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Items that are not a GospelVideo are left unbound.
        if (item is GospelVideo) {
            viewHolder?.view?.findViewById<VideoThumbnailView>(R.id.iv_video_thumbnail)?.let {
                ImageLoader.loadImage(it, item.thumbnailURL, R.drawable.ic_place_holder)
            }
            // SRC_IN paints the filter colour wherever the thumbnail has pixels, keeping the
            // thumbnail's alpha.
            viewHolder?.view?.findViewById<VideoThumbnailView>(R.id.iv_video_thumbnail)?.setColorFilter(Color.parseColor("#4D2D85F0"), PorterDuff.Mode.SRC_IN)
            viewHolder?.view?.onFocusChangeListener = VideoFocusChangeListener(item, viewHolder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_expend_more, parent, false)
        return ItemViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        // Drops the drawable so a recycled view does not keep showing the old thumbnail.
        viewHolder?.view?.findViewById<VideoThumbnailView>(R.id.iv_video_thumbnail)?.setImageDrawable(null)
    }

    open fun updateItemWidth(itemView: View) {
        // Reserves 240dp and splits the rest into three with integer division; for example, a
        // 1920px screen at density 1.0 gives (1920 - 240) / 3 = 560px.
        itemView.layoutParams.width = (AppUtils.getScreenWidth() - AppUtils.dp2px(240f)) / 3
    }

}
