/*
 * Wraps a single video ID in a suspending function object that, when invoked, fetches that video
 * through the shared AppClient instance's requestVideo.
 */
package org.cylebex.arch.api.util

import app.utils.requestVideo
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.YoutubeVideosModel

class VideoRequestVideoSingleRequestClosure2x1(
    private val videoId: String
) : suspend () -> YoutubeVideosModel {

    override suspend fun invoke(): YoutubeVideosModel =
        AppClient.instance.requestVideo(videoId = videoId)
}
