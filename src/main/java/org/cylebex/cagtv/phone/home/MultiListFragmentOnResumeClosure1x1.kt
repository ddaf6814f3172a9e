/*
 * Replaces the adapter item at a fixed index with a newly loaded model, keeping the old model's
 * list id, then redraws only that row.
 */
package org.cylebex.cagtv.phone.home

import org.cylebex.arch.model.VideoListModel

class MultiListFragmentOnResumeClosure1x1(
    private val videoListModel: VideoListModel,
    private val fragment: MultiListFragment,
    private val index: Int,
) : (VideoListModel) -> Unit {
    override fun invoke(it: VideoListModel) {
        it.listId = videoListModel.listId
        fragment.multiAdapter.items[index] = it
        fragment.multiAdapter.notifyItemChanged(index)
    }
}
