/*
 * Turns a YouTube list response into a VideoListModel for the request's onSuccess. Video ids come
 * from each item's snippet. Ids found in CacheStore are reused, and the rest are fetched in one
 * batched AppClient call and saved to the cache. The results are put back in the response's order,
 * passed to arrangeVideos, and delivered on the main dispatcher.
 */
package org.cylebex.arch.api.util

import app.utils.CacheStore
import app.utils.joinWithComma
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.arrangeVideos
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.model.YoutubeListModel

internal class YoutubeListRequest : BaseRequestProvider<VideoListModel, YoutubeListModel>() {

    override suspend fun preResult(result: YoutubeListModel): Any? = withContext(Dispatchers.IO){
        val videoListRet = VideoListModel().apply {
            this.totalResults = result.pageInfo.totalResults
            this.nextPageTokenStr = result.nextPageToken
        }

        // An empty or null item list still reports success, with totalResults forced to 0 and list
        // left at its default.
        if (result.items.isNullOrEmpty()) {
            videoListRet.totalResults = 0
            withContext(Dispatchers.Main) {
                onSuccess?.invoke(videoListRet)
            }
            return@withContext
        }

        val selfList = ArrayList<GospelVideo>()
        val videoIds = result.items.map { it.snippet.resourceId.videoId }

        val temp = mutableMapOf<String, GospelVideo>()

        // compute cached
        val needRequestIds = arrayListOf<String>()
        videoIds.forEach {
            CacheStore.getVideo(it).let { v ->
                if (v != null) {
                    temp[it] = v
                } else {
                    needRequestIds.add(it)
                }
            }
        }

        // compute from network
        if (needRequestIds.isNotEmpty()) {
            // Ids missing from the network response simply stay absent from temp.
            AppClient.instance.fetchYoutubeVideos(videoIds = needRequestIds.joinWithComma())?.toGospelVideos(true)?.forEach {
                temp[it.videoId] = it
                CacheStore.saveVideo(it)
            }
        }

        // Example: for ids [a,b,c] where b is neither cached nor returned, the result is [a,c],
        // still in response order.
        videoIds.forEach {
            if (temp[it] == null) return@forEach
            selfList.add(temp[it]!!)
        }

        arrangeVideos(selfList)
        videoListRet.list = selfList

        withContext(Dispatchers.Main) {
            onSuccess?.invoke(videoListRet)
        }
    }
}
