package org.cylebex.cagtv.search

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.CardItemClickListener
import org.cylebex.arch.model.GospelVideo

/**
 * RecyclerView adapter of the video cards of [CardPresenter], [spanCount] cards a row (touch screens).
 */
class CardPresenterAdapter(private val spanCount: Int) : RecyclerView.Adapter<CardPresenterAdapter.CardViewHolder>() {

    class CardViewHolder(val presenterViewHolder: Presenter.ViewHolder) : RecyclerView.ViewHolder(presenterViewHolder.view)

    private val presenter = CardPresenter()

    @JvmField
    val videoList = ArrayList<GospelVideo>()

    val items: MutableList<GospelVideo>
        get() = videoList

    fun setItems(videos: List<GospelVideo>?) {
        videoList.clear()
        if (videos != null) {
            videoList.addAll(videos)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val holder = CardViewHolder(presenter.onCreateViewHolder(parent))
        if (parent.width > 0) {
            holder.itemView.layoutParams.width = (parent.width - parent.paddingStart - parent.paddingEnd) / spanCount
        }
        return holder
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        presenter.onBindViewHolder(holder.presenterViewHolder, videoList[position])
        holder.itemView.setOnClickListener(CardItemClickListener(this, position))
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            presenter.onBindViewHolder(holder.presenterViewHolder, videoList[position], payloads)
        }
    }

    override fun onViewRecycled(holder: CardViewHolder) {
        presenter.onUnbindViewHolder(holder.presenterViewHolder)
    }

    override fun getItemCount(): Int = videoList.size
}
