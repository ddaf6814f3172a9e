/*
 * Stores a loaded page for one slot in pageResults, tagged with the video id of that slot's
 * VideoListBean, then calls onPageLoaded on the fragment.
 */
package org.cylebex.cagtv.phone.home

import org.cylebex.arch.model.HomeModel
import org.cylebex.arch.model.VideoListModel

class MultiListFragmentRefreshDataClosure2x1(
    private val fragment: MultiListFragment,
    private val index: Int,
) : (VideoListModel) -> Unit {
    override fun invoke(it: VideoListModel) {
        it.listId =
            (fragment.videoList[index] as HomeModel.ListBean.VideoListBean).videoId.toString()
        fragment.pageResults.put(index, it)
        MultiListFragment.onPageLoaded(fragment)
    }
}
