/*
 * Diff rules for the recommend list: items with equal appId count as the same row, and such a row
 * is redrawn only when RecommendApp's equals reports a change.
 */
package org.cylebex.cagtv.phone.more

import androidx.recyclerview.widget.DiffUtil
import org.cylebex.arch.model.RecommendApp

class RecommendAppDiffCallback : DiffUtil.ItemCallback<RecommendApp>() {

    override fun areItemsTheSame(oldItem: RecommendApp, newItem: RecommendApp): Boolean {
        return oldItem.appId == newItem.appId
    }

    override fun areContentsTheSame(oldItem: RecommendApp, newItem: RecommendApp): Boolean {
        return oldItem == newItem
    }
}
