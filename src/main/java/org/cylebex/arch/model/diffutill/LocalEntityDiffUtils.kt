/*
 * A RecyclerView diff callback for language entries, with apiLanguage as the key.
 */
package org.cylebex.arch.model.diffutill

import androidx.recyclerview.widget.DiffUtil
import org.cylebex.arch.model.LocalEntity

class LocalEntityDiffUtils : DiffUtil.ItemCallback<LocalEntity>() {
    override fun areItemsTheSame(oldItem: LocalEntity, newItem: LocalEntity): Boolean {
        // Entries sharing an apiLanguage are treated as the same item, so each list should hold
        // one entry per apiLanguage.
        return oldItem.apiLanguage == newItem.apiLanguage
    }

    override fun areContentsTheSame(oldItem: LocalEntity, newItem: LocalEntity): Boolean {
        return oldItem == newItem
    }
}
