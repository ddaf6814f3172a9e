/*
 * A RecyclerView ItemCallback for videos that matches entries by videoId, just as
 * GospelVideoDiffUtils does.
 */
package org.cylebex.arch.model.diffutill

import androidx.recyclerview.widget.DiffUtil
import org.cylebex.arch.model.GospelVideo

class GospelVideoDiffUtils2 : DiffUtil.ItemCallback<GospelVideo>() {
    override fun areItemsTheSame(oldItem: GospelVideo, newItem: GospelVideo): Boolean {
        return oldItem.videoId == newItem.videoId
    }

    override fun areContentsTheSame(oldItem: GospelVideo, newItem: GospelVideo): Boolean {
        // Unlike GospelVideoDiffUtils, contents here rely on the model's equals, so they follow
        // whatever fields equals covers.
        return oldItem == newItem
    }
}
