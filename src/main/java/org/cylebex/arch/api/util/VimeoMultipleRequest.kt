/*
 * Launches a batched Vimeo fetch as a coroutine. The loader runs on the IO dispatcher, each
 * returned bean is converted to a GospelVideo and saved to CacheStore, and the sorted list is
 * delivered as a VideoListModel. Callers assign the loader and callbacks before calling request.
 * onStart fires first, and onComplete fires last whether the load succeeded or failed.
 */
package org.cylebex.arch.api.util

import app.utils.CacheStore
import app.utils.handleError
import app.utils.sortVideos
import app.utils.toGospelVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.model.VimeoMultipleResult

/**
 * Vimeo 多个视频请求。
 */
class VimeoMultipleRequest : BaseRequestProvider<VideoListModel, VimeoMultipleResult>() {

    override fun request(): Job {
        attachLifecycle()
        return launch {
            onStart?.invoke()
            try {
                val result = withContext(Dispatchers.IO) { loader() }.result
                // A null result, any status other than 200, or a null or empty list is reported
                // through onError with code -1, so onSuccess never receives an empty model.
                if (result == null || result.status != 200 || result.list.isNullOrEmpty()) {
                    onError?.invoke(-1, "empty data is error!")
                } else {
                    val list = mutableListOf<GospelVideo>()
                    // The !! is backed by the isNullOrEmpty check above.
                    result.list!!.forEach { bean ->
                        val video = bean.toGospelVideo(false)
                        // Each video is saved to CacheStore as soon as it is converted, before
                        // sorting and before onSuccess runs.
                        CacheStore.saveVideo(video)
                        list.add(video)
                    }
                    sortVideos(list)
                    val model = VideoListModel()
                    // totalResults is the count of converted videos; for example, three beans give
                    // 3.
                    model.totalResults = list.size
                    model.list = list
                    onSuccess?.invoke(model)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions thrown by the loader, the conversion, or onSuccess inside the try are
                // all passed to handleError along with onError.
                e.handleError(onError, null)
            } finally {
                onComplete?.invoke()
            }
        }
    }

    /**
     * Left empty because the result is handled inline in request.
     */
    override suspend fun handleResult(result: VimeoMultipleResult?) {}
}
