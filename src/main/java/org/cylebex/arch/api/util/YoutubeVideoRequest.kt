/*
 * Converts a videos response to GospelVideo records on the IO dispatcher, caches each in
 * CacheStore.VERSIONS, applies autoHandleFlags, then reports on the main thread.
 */
package org.cylebex.arch.api.util

import app.utils.CacheStore
import org.cylebex.arch.model.YoutubeVideosModel
import app.utils.autoHandleFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cylebex.arch.model.GospelVideo

class YoutubeVideoRequest : BaseRequestProvider<GospelVideo, Any?>() {

    override suspend fun preResult(result: Any?): Any? {
        result as YoutubeVideosModel
        return withContext(Dispatchers.IO) {
            val videos = result.toGospelVideos(false)
            videos.forEach {
                CacheStore.VERSIONS.saveVideo(it)
            }
            videos.autoHandleFlags()
            withContext(Dispatchers.Main) {
                // An empty result goes to onError with code -2; otherwise only the first video
                // reaches onSuccess.
                if (videos.isEmpty()) {
                    onError?.invoke(-2, "result is null")
                } else {
                    onSuccess?.invoke(videos[0])
                }
            }
        }
    }
}
