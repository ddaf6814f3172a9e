/*
 * A RecyclerView diff callback for user messages, which are matched by id.
 */
package org.cylebex.arch.model.diffutill

import androidx.recyclerview.widget.DiffUtil
import org.cylebex.arch.model.UserMessage

class MessageDiff : DiffUtil.ItemCallback<UserMessage>() {
    override fun areItemsTheSame(oldItem: UserMessage, newItem: UserMessage): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: UserMessage, newItem: UserMessage): Boolean {
        // A message whose id matched but whose fields differ under equals is rebound in place, not
        // reinserted.
        return oldItem == newItem
    }
}
