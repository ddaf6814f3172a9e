/*
 * Binds GospelVideo items into p_item_video_h rows for VideoListFragment, diffing items with the
 * supplied GospelVideoDiffUtils2.
 */
package org.cylebex.cagtv.phone.home

import app.home.listeners.VideoItemClickListener

import app.utils.bindVideo

import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.cagtv.phone.R

class VideoListAdapter(
    private val fragment: VideoListFragment,
    utils: GospelVideoDiffUtils2,
) : BaseListAdapter<GospelVideo>(utils) {
    override fun bindItem(holder: ViewHolder, item: GospelVideo) = with(holder) {
        bindVideo(item)
        // A new listener is set on every bind, so a recycled row never keeps the previous item.
        itemView.setOnClickListener(VideoItemClickListener(item, this@VideoListAdapter, fragment))
    }

    override fun getLayoutId() = R.layout.p_item_video_h
}
