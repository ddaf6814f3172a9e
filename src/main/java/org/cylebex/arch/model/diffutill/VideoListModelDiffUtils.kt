/*
 * A RecyclerView diff callback for video lists, which are matched by listId.
 */
package org.cylebex.arch.model.diffutill

import androidx.recyclerview.widget.DiffUtil
import org.cylebex.arch.model.VideoListModel

class VideoListModelDiffUtils : DiffUtil.ItemCallback<VideoListModel>() {
    override fun areItemsTheSame(oldItem: VideoListModel, newItem: VideoListModel): Boolean {
        return oldItem.listId == newItem.listId
    }

    override fun areContentsTheSame(oldItem: VideoListModel, newItem: VideoListModel): Boolean {
        // A list whose listId matched but whose fields differ under equals is rebound in place,
        // not removed and reinserted.
        return oldItem == newItem
    }
}
