/*
 * Error callback taking an Int code and a String message, both ignored; on failure it still hands
 * the ids and the map gathered so far to createAndCacheVideos.
 */
package org.cylebex.arch.api.util

import com.blankj.utilcode.util.NetworkUtils
import org.cylebex.arch.model.GospelVideo

internal class GospelVideoErrorHandler(
    private val thisGetGospelVideoFromCacheOrNetYTB: List<String>,
    private val videoListMap: MutableMap<String, GospelVideo>,
    private val onSuccess: ((videos: List<GospelVideo>) -> Unit)?,
) : (Int, String) -> Unit {
    override fun invoke(i: Int, s: String) {
        // The third argument is the live connectivity check, whereas the success path passes true.
        thisGetGospelVideoFromCacheOrNetYTB.createAndCacheVideos(
            videoListMap,
            onSuccess,
            NetworkUtils.isConnected()
        )
    }
}
