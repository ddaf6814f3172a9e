/*
 * Loads one video on Dispatchers.IO, converts it with toGospelVideo, caches it through
 * CacheStore.saveVideo and passes it to onSuccess. A null result goes to onError with code -1, and
 * onComplete always runs last.
 */
package org.cylebex.arch.api.util

import app.utils.CacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.VideoSingleModel
import app.utils.handleError
import app.utils.toGospelVideo

class VimeoSingleRequest : BaseRequestProvider<GospelVideo, VideoSingleModel>() {
    override suspend fun handleResult(result: VideoSingleModel?) {
    }

    override fun request(): Job {
        attachLifecycle()
        return launch {
            onStart?.invoke()
            try {
                val model = withContext(Dispatchers.IO) { loader() }

                if (model.result != null) {
                    val video = model.result!!.toGospelVideo()
                    // The cache write comes before onSuccess, so if saving throws, onSuccess is
                    // skipped and the error goes through handleError.
                    CacheStore.saveVideo(video)
                    onSuccess?.invoke(video)
                } else onError?.invoke(-1, "empty data is error!")
            } catch (e: Exception) {
                e.printStackTrace()
                e.handleError(onError, null)
            } finally {
                onComplete?.invoke()
            }
        }
    }
}
