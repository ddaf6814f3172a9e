/*
 * Configures a VimeoPlayListRequest to fetch one page of a Vimeo album for a HomeDetailFragment
 * and merge the result into its lists. The loader reads videoListId and pageToken from the
 * fragment when it runs. Success updates the paging state, keeps only videos whose videoId is not
 * already loaded, and schedules HomeDetailShowRunnable. Failure only hides the bottom progress
 * bar.
 */
package org.cylebex.cagtv.home

import android.view.View
import android.widget.ProgressBar
import app.home.ui.HomeDetailShowRunnable
import app.utils.AppHandler
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.VimeoPlayListRequest
import org.cylebex.cagtv.R

/**
 * VimeoPlayListRequest配置
 */
class HomeDetailFragmentRefreshDataClosure(private val fragment: HomeDetailFragment) : Function1<VimeoPlayListRequest, Unit> {
    override fun invoke(request: VimeoPlayListRequest) {
        request.apply {
            setLoader {
                return@setLoader AppClient.service.getVimeoAlbums(fragment.videoListId, fragment.pageToken)
            }
            onSuccess = {
                if (it.nextPageToken > fragment.pageToken) {
                    fragment.hasMorePages = true;
                } else {
                    fragment.hasMorePages = false;
                }
                fragment.pageToken = it.nextPageToken
                fragment.currentVideos.clear()
                val ids = fragment.allVideos.map { it.videoId }
                if (ids.isEmpty()) {
                    fragment.currentVideos.addAll(it.list)
                    fragment.allVideos.addAll(it.list)
                } else {
                    it.list.forEach { video ->
                        if (ids.contains(video.videoId).not()) {
                            fragment.currentVideos.add(video)
                            fragment.allVideos.add(video)
                        }
                    }
                }
                AppHandler.handler.postDelayed(HomeDetailShowRunnable(fragment), 350)
            }
            onError = { _, _ ->
                fragment.view?.findViewById<ProgressBar>(R.id.pb_bottom_progress)?.setVisibility(View.GONE)
            }
        }
    }
}
