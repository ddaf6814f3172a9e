/*
 * Success callback for a videos request: it stores each fetched video into the shared map under
 * its videoId, then passes the ids, map and onSuccess to createAndCacheVideos.
 */
package org.cylebex.arch.api.util

import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.VideoListModel

internal class GospelVideoSuccessHandler(
    private val thisGetGospelVideoFromCacheOrNetYTB: List<String>,
    private val videoListMap: MutableMap<String, GospelVideo>,
    private val onSuccess: ((videos: List<GospelVideo>) -> Unit)?,
) : (VideoListModel) -> Unit {
    override fun invoke(it: VideoListModel) {
        // A repeated videoId overwrites the earlier entry.
        it.list.forEach { v ->
            videoListMap[v.videoId] = v
        }
        thisGetGospelVideoFromCacheOrNetYTB.createAndCacheVideos(
            videoListMap,
            onSuccess,
            true
        )
    }
}
