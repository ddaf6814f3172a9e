/*
 * Finishes a featured video list request by updating the fragment's views from its current state.
 * A first-page call with a refresh pending restarts the load and returns early. Otherwise, an
 * empty list shows network state and a non-empty one shows content. The closure then ends the
 * load-more animation.
 */
package org.cylebex.cagtv.phone.home

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.views.RecyclerView2

class FeaturedFragmentRefreshDataClosure2(val loadMore: Boolean, val fragment: FeaturedFragment, val videoListId: String) : (Int, String) -> Unit {
    override operator fun invoke(model: Int, key: String) {
        // A reload is pending: drop this result and request the list again
        if (!loadMore && fragment.pendingRefresh) {
            fragment.pendingRefresh = false
            fragment.loadVideoList(videoListId)
            return
        }
        if (fragment.videoList.isNullOrEmpty()) {
            // Network state replaces the list only when no adapter exists or it holds no rows, so
            // rows already on screen stay visible.
            if (fragment.view?.findViewById<RecyclerView2>(R.id.rv_list)?.adapter == null || (fragment.view?.findViewById<RecyclerView2>(R.id.rv_list)?.adapter?.itemCount ?: 0) == 0) {
                fragment.lazyLoaded = false
                fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.updateNetworkState()
            }
        } else {
            fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
            if (fragment.view?.findViewById<RecyclerView2>(R.id.rv_list)?.adapter == null) {
                // The adapter is created once here and reused by later calls.
                fragment.view?.findViewById<RecyclerView2>(R.id.rv_list)?.adapter = fragment.SingleListAdapter()
            }
            // Load-more results leave lazyLoaded unchanged; only a first-page load with a
            // non-empty id clears it.
            if (!loadMore && videoListId.isNotEmpty()) {
                fragment.lazyLoaded = false
            }
        }

        // The early return for a pending refresh skips this; every other path reaches it.
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.layout_smart_refresh)?.finishLoadMore()
    }
}
