/*
 * A RecyclerView diff callback for contact items, keyed on the type and showTitle pair.
 */
package org.cylebex.arch.model.diffutill

import androidx.recyclerview.widget.DiffUtil
import org.cylebex.arch.model.BaseItemContactUs

class BaseItemContactUsDiffUtils : DiffUtil.ItemCallback<BaseItemContactUs>() {
    override fun areItemsTheSame(oldItem: BaseItemContactUs, newItem: BaseItemContactUs): Boolean {
        // Items with the same type but a different showTitle count as different items, so one is
        // removed and another inserted instead of one being changed.
        return oldItem.type == newItem.type && oldItem.showTitle == newItem.showTitle
    }

    override fun areContentsTheSame(oldItem: BaseItemContactUs, newItem: BaseItemContactUs): Boolean {
        return oldItem == newItem
    }
}
