/*
 * Lets DiffUtil match download jobs by id, then decide redraws with DownloadJob.equals, so a
 * change only to a field it skips, such as progress, counts as unchanged content.
 */
package org.cylebex.arch.model

import androidx.recyclerview.widget.DiffUtil

class DownJobDiff : DiffUtil.ItemCallback<DownloadJob>() {
    override fun areItemsTheSame(oldItem: DownloadJob, newItem: DownloadJob): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DownloadJob, newItem: DownloadJob): Boolean {
        return oldItem == newItem
    }
}
