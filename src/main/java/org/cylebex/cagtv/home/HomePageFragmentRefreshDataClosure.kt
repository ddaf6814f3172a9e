/*
 * Sets up a VimeoPlayListRequest that fetches one page of albums for a video list and applies the
 * result to the fragment's state. The loader reads fragment.page when it runs. On success, the
 * fragment's page, totals and video lists are updated, and a refresh runnable is posted after 350
 * ms. An empty first page or an error instead shows the empty layout and moves focus to the tabs.
 */
package org.cylebex.cagtv.home

import app.utils.VideoListCacheWriter
import app.home.ui.HomePageRefreshRunnable
import app.utils.AppHandler
import app.utils.convert
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.VimeoPlayListRequest
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R

class HomePageFragmentRefreshDataClosure(
        private val videoListId: String,
        private val fragment: HomePageFragment,
        private val loadMore: Boolean
) : (VimeoPlayListRequest) -> Unit {

        override fun invoke(request: VimeoPlayListRequest) {
                request.loader = {
                        AppClient.service.getVimeoAlbums(videoListId, fragment.page)
                }
                request.onSuccess = { model ->
                        if (model.list.isNullOrEmpty() && fragment.page == 1) {
                                fragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showContent()
                                fragment.notifyTitleChanged()
                                fragment.showEmptyLayout()
                                fragment.linkFocusToTabs()
                        } else {
                                fragment.isUserVisible = true
                                if (fragment.page == 1) {
                                        // Only the first page is written to the cache.
                                        VideoListCacheWriter(videoListId).write(model.convert())
                                }
                                fragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showContent()
                                fragment.totalResults += model.totalResults
                                // Example: with page 2 and nextPageToken 3, autoRefresh becomes
                                // true and page becomes 3; a token of 2 or lower turns autoRefresh
                                // off.
                                fragment.autoRefresh = model.nextPageToken > fragment.page
                                fragment.page = model.nextPageToken
                                fragment.gospelVideos = model.list
                                // A fresh load replaces allVideos, while a load-more call appends
                                // to it.
                                if (loadMore.not()) fragment.allVideos.clear()
                                fragment.allVideos.addAll(model.list)
                                AppHandler.postDelayed(HomePageRefreshRunnable(fragment, loadMore), 350)
                        }
                }
                request.onError = { _, _ ->
                        fragment.view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showContent()
                        fragment.notifyTitleChanged()
                        fragment.showEmptyLayout()
                        fragment.linkFocusToTabs()
                }
        }
}
