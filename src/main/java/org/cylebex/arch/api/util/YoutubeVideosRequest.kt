/*
 * Converts a videos response to GospelVideo records on the IO dispatcher, caches each, applies
 * autoHandleFlags, and hands the whole batch to onSuccess on the main thread.
 */
package org.cylebex.arch.api.util

import app.utils.CacheStore
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.model.YoutubeVideosModel
import app.utils.autoHandleFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YoutubeVideosRequest : BaseRequestProvider<VideoListModel, Any?>() {

    override suspend fun preResult(result: Any?): Any? {
        result as YoutubeVideosModel
        return withContext(Dispatchers.IO) {
            val list = result.toGospelVideos(false)
            list.forEach {
                CacheStore.VERSIONS.saveVideo(it)
            }
            list.autoHandleFlags()
            val videoListModel = VideoListModel().apply {
                // Here totalResults equals the number of converted videos, and an empty list still
                // goes to onSuccess, not onError.
                totalResults = list.size
                this.list = list
            }
            withContext(Dispatchers.Main) {
                onSuccess?.invoke(videoListModel)
            }
        }
    }
}
