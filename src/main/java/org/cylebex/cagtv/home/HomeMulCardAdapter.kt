/*
 * Feeds a RecyclerView up to ten video cards, each showing a title, thumbnail, duration and
 * watch-progress bar, and adds one extra card at the end when there are more than ten videos.
 * getItemCount, getItemViewType and onCreateViewHolder all treat position 10 as that extra card,
 * which gets its own layout. Both bind methods skip video data for it. The payload overload
 * refreshes only the progress bars and falls back to a full bind in every other case.
 */
package org.cylebex.cagtv.home

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.CardClickListener
import app.utils.disableFocus
import app.utils.dpToPx
import app.utils.screenWidth
import app.utils.hideView
import app.utils.show
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.views.VideoThumbnailView
import org.cylebex.cagtv.R
import app.utils.ImageLoader

class HomeMulCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var videos = ArrayList<GospelVideo>()

    override fun getItemCount(): Int {
        // Caps the list at 11 items: 25 videos give 10 video cards plus the extra one, while 7
        // videos give 7 cards.
        return if (videos.size > 10) 11 else videos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 10) {
            holder.itemView?.run {
                findViewById<TextView>(R.id.tv_video_title).text = videos[position].title
                val thumbnailView = findViewById<VideoThumbnailView>(R.id.iv_video_thumbnail)
                ImageLoader.load(thumbnailView, videos[position].thumbnailURL, 2131165469)
                thumbnailView.duration = videos[position].duration
                // Zero progress hides the bar, so an unwatched video shows no empty bar.
                if (videos[position].progress == 0) {
                    findViewById<ProgressBar>(R.id.pb_video_progress).hideView()
                } else {
                    findViewById<ProgressBar>(R.id.pb_video_progress).show()
                    findViewById<ProgressBar>(R.id.pb_video_progress).progress = videos[position].getPercentProgress()
                }
            }
        } else {
            holder.itemView?.run {
                findViewById<VideoThumbnailView>(R.id.iv_video_thumbnail)?.setColorFilter(Color.parseColor("#4D2D85F0"), PorterDuff.Mode.SRC_IN)
            }
        }

        // Every position, the extra card included, gets a listener built from this adapter and
        // that position.
        holder.itemView.setOnClickListener(CardClickListener(this, position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload is taken to mean that only progress changed. Position 10 and empty
        // payloads go through the full bind instead.
        if (payloads.isNotEmpty() && position < 10) {
            if (videos[position].progress == 0) {
                holder.itemView.findViewById<ProgressBar>(R.id.pb_video_progress).hideView()
            } else {
                holder.itemView.findViewById<ProgressBar>(R.id.pb_video_progress).show()
                holder.itemView.findViewById<ProgressBar>(R.id.pb_video_progress).progress = videos[position].getPercentProgress()
            }
        } else {
            this.onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 10) 1 else 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = if (viewType == 0) {
            LayoutInflater.from(parent.context).inflate(2131493268, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(2131492962, parent, false)
        }
        return ItemViewHolder(inflate)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Sizes every card, of either type, to a third of the screen width left after
            // subtracting 205dp, so three cards fit across.
            view.layoutParams.width = (screenWidth() - 205f.dpToPx()) / 3
            view.disableFocus()
        }
    }
}
