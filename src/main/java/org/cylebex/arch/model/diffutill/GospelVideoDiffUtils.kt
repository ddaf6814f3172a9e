/*
 * A Leanback diff callback for videos. Entries are matched by videoId, and their contents are
 * compared field by field.
 */
package org.cylebex.arch.model.diffutill

import androidx.leanback.widget.DiffCallback
import org.cylebex.arch.model.GospelVideo

class GospelVideoDiffUtils : DiffCallback<GospelVideo>() {
    override fun areItemsTheSame(oldItem: GospelVideo, newItem: GospelVideo): Boolean {
        return oldItem.videoId == newItem.videoId
    }

    override fun areContentsTheSame(oldItem: GospelVideo, newItem: GospelVideo): Boolean {
        // Only these seven fields are compared, not equals, so a change limited to any other
        // GospelVideo field triggers no rebind. A change in progress alone does refresh the row.
        return oldItem.videoId == newItem.videoId
                && oldItem.title == newItem.title
                && oldItem.language == newItem.language
                && oldItem.viewCount == newItem.viewCount
                && oldItem.duration == newItem.duration
                && oldItem.publishedDate == newItem.publishedDate
                && oldItem.progress == newItem.progress
    }
}
