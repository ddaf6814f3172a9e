/*
 * Loads one page of album videos, turns it into a VideoListModel and reports through the onStart,
 * onSuccess, onError and onComplete callbacks from BaseRequestProvider. request() attaches the
 * lifecycle, runs loader() on Dispatchers.IO, converts each entry with toGospelVideo, saves the
 * list with saveVideoList and then calls onSuccess. A missing result or a status other than 200
 * goes to onError with code -1. handleResult is empty, so all handling happens in request().
 */
package org.cylebex.arch.api.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.model.VimeoAlbumResult
import app.utils.handleError
import app.utils.saveVideoList
import app.utils.toGospelVideo

class VimeoPlayListRequest : BaseRequestProvider<VideoListModel, VimeoAlbumResult>() {
    override suspend fun handleResult(result: VimeoAlbumResult?) {
    }

    override fun request(): Job {
        attachLifecycle()
        return launch {
            onStart?.invoke()
            try {
                val result = withContext(Dispatchers.IO) { loader() }
                try {
                    if (result.result != null && result.result!!.status == 200) {
                        val videoListModel = VideoListModel()
                        videoListModel.totalResults = result.result!!.total
                        // An empty or null paging.next marks the last page and resets the token to
                        // 1; otherwise page 3 gives 4. A null paging throws here, and the inner
                        // catch reports it.
                        if (result.result!!.paging!!.next.isNullOrEmpty()) videoListModel.nextPageToken = 1 else videoListModel.nextPageToken = result.result!!.page + 1
                        // An empty page reports success with total 0 and no list, and saves
                        // nothing. The finally block still runs onComplete after return@launch.
                        if (result.result!!.data.isNullOrEmpty()) {
                            videoListModel.nextPageToken = 1
                            videoListModel.totalResults = 0
                            onSuccess?.invoke(videoListModel)
                            return@launch
                        }
                        val videos = ArrayList<GospelVideo>()
                        result.result!!.data!!.forEach { videos.add(it.toGospelVideo()) }
                        videos.saveVideoList()
                        videoListModel.list = videos
                        onSuccess?.invoke(videoListModel)
                    } else onError?.invoke(-1, "empty data is error!")
                } catch (e: Exception) {
                    // parsing errors are reported without printing the stack trace
                    e.handleError(onError, null)
                }
            } catch (e: Exception) {
                // Only failures thrown by loader() reach this catch; the inner catch handles
                // mapping errors.
                e.printStackTrace()
                e.handleError(onError, null)
            } finally {
                onComplete?.invoke()
            }
        }
    }
}
