/*
 * Ignores both arguments and stores an empty VideoListModel tagged with the slot's video id, then
 * still calls onPageLoaded, so this slot also gets a pageResults entry.
 */
package org.cylebex.cagtv.phone.home

import org.cylebex.arch.model.HomeModel
import org.cylebex.arch.model.VideoListModel

class MultiListFragmentRefreshDataClosure2x2(
    private val fragment: MultiListFragment,
    private val index: Int,
) : (Int, String) -> Unit {
    override fun invoke(i: Int, name: String) {
        val model = VideoListModel()
        model.listId =
            (fragment.videoList[index] as HomeModel.ListBean.VideoListBean).videoId.toString()
        fragment.pageResults.put(index, model)
        MultiListFragment.onPageLoaded(fragment)
    }
}
