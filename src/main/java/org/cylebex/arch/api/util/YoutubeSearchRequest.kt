/*
 * Turns a search response into a VideoListModel by collecting the item video ids, fetching their
 * full records in one comma-joined call on the IO dispatcher, and passing the model to onSuccess
 * on the main thread.
 */
package org.cylebex.arch.api.util

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.model.YoutubeSearchModel
import app.utils.autoHandleFlags
import app.utils.joinWithComma
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YoutubeSearchRequest : BaseRequestProvider<VideoListModel, Any?>() {

    override suspend fun preResult(result: Any?): Any? {
        result as YoutubeSearchModel
        return withContext(Dispatchers.IO) {
            val videoIds = result.items.mapTo(ArrayList()) { it.id.videoId }
            val videoListModel = VideoListModel().apply {
                // totalResults counts the search ids, not the fetched videos, so three ids with
                // two returned items still give 3.
                totalResults = videoIds.size
                nextPageTokenStr = result.nextPageToken
            }
            // With no ids, no fetch is made and list stays at its default.
            if (videoIds.isNotEmpty()) {
                // load the full video details for the ids found by the search
                val videoIds12 = AppClient.instance.searchVideos12(id = videoIds.joinWithComma())
                if (videoIds12?.items.isNullOrEmpty().not()) {
                    val list = videoIds12!!.toGospelVideos(true)
                    list.autoHandleFlags()
                    videoListModel.list = list
                }
            }
            withContext(Dispatchers.Main) { onSuccess?.invoke(videoListModel) }
        }
    }
}
