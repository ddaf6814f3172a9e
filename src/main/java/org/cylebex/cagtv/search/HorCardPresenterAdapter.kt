package org.cylebex.cagtv.search

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.HorCardItemClickListener
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.home.HorCardPresenter

/**
 * RecyclerView adapter of the horizontal video cards of [HorCardPresenter] (touch screens).
 */
class HorCardPresenterAdapter : RecyclerView.Adapter<HorCardPresenterAdapter.CardViewHolder>() {

    class CardViewHolder(val presenterViewHolder: Presenter.ViewHolder) : RecyclerView.ViewHolder(presenterViewHolder.view)

    private val presenter = HorCardPresenter()

    @JvmField
    val videoList = ArrayList<GospelVideo>()

    fun setItems(videos: List<GospelVideo>?) {
        videoList.clear()
        if (videos != null) {
            videoList.addAll(videos)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(presenter.onCreateViewHolder(parent))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        presenter.onBindViewHolder(holder.presenterViewHolder, videoList[position])
        holder.itemView.setOnClickListener(HorCardItemClickListener(this, position))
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
