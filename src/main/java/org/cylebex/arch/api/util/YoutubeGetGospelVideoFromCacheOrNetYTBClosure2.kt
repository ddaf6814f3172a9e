/*
 * Configures a YoutubeVideosRequest: it sets the loader to fetch needRequestIds and wires success
 * and error handlers that share one videoListMap and the same onSuccess callback.
 */
package org.cylebex.arch.api.util

import org.cylebex.arch.model.GospelVideo

internal class YoutubeGetGospelVideoFromCacheOrNetYTBClosure2(
    private val needRequestIds: ArrayList<String>,
    private val thisGetGospelVideoFromCacheOrNetYTB: List<String>,
    private val videoListMap: MutableMap<String, GospelVideo>,
    private val onSuccess: ((videos: List<GospelVideo>) -> Unit)?,
) : (YoutubeVideosRequest) -> Unit {
    override fun invoke(youtubeVideosRequest: YoutubeVideosRequest) {
        youtubeVideosRequest.apply {
            loader = { loadGospelVideos(needRequestIds) }
            // The this@ label is needed because inside apply a plain onSuccess refers to the
            // request's own property, not this closure's callback.
            this.onSuccess = GospelVideoSuccessHandler(
                thisGetGospelVideoFromCacheOrNetYTB,
                videoListMap,
                this@YoutubeGetGospelVideoFromCacheOrNetYTBClosure2.onSuccess,
            )
            this.onError = GospelVideoErrorHandler(
                thisGetGospelVideoFromCacheOrNetYTB,
                videoListMap,
                this@YoutubeGetGospelVideoFromCacheOrNetYTBClosure2.onSuccess,
            )
        }
    }
}
