/*
 * Removes a given video from an adapter's list and notifies the adapter; a video not in the list
 * (index -1) changes nothing.
 */
package org.cylebex.cagtv.phone.history

import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.GospelVideo

 class HistoryFragmentSetupRVOnBindClosure1x1x1(val adapter: BaseListAdapter<GospelVideo>): (GospelVideo) -> Unit {
    override fun invoke(video: GospelVideo) {
        val pos = adapter.items.indexOf(video)
        if (pos >= 0) {
            adapter.items.removeAt(pos)
            adapter.notifyItemRemoved(pos)
        }
    }
}
