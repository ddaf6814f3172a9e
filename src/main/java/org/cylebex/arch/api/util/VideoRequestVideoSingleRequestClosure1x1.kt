/*
 * Wraps AppClient.getVideos for a single videoId as a suspend function, so the fetch can be passed
 * around and awaited later.
 */
package org.cylebex.arch.api.util

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.VideoSingleModel

class VideoRequestVideoSingleRequestClosure1x1(
    private val videoId: String
) : suspend () -> VideoSingleModel {
    override suspend fun invoke(): VideoSingleModel {
        return AppClient.instance.getVideos(videoId)
    }
}
