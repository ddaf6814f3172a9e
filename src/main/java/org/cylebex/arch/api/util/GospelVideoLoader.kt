/*
 * Suspending loader that joins the ids with joinWithComma into one string and returns AppClient's
 * requestYoutubeVideos result unchanged, possibly null.
 */
package org.cylebex.arch.api.util

import app.utils.joinWithComma
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.YoutubeVideosModel

/**
 * 网络请求获取youtubeVideos
 */
internal suspend fun loadGospelVideos(
    needRequestIds: ArrayList<String>,
): YoutubeVideosModel? {
    val videoIds = needRequestIds.joinWithComma()
    return AppClient.instance.requestYoutubeVideos(videoIds = videoIds)
}
