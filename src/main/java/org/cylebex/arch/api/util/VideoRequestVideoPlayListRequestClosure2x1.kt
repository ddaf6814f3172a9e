/*
 * Wraps a YouTube playlistItems fetch for listId as a suspend function. Through the fields
 * parameter, it asks only for each item's video id, pageInfo and nextPageToken. It sends the fixed
 * value "48", the given token and the shared API key.
 */
package org.cylebex.arch.api.util

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.YoutubeListModel

class VideoRequestVideoPlayListRequestClosure2x1(
    private val listId: String,
    private val token: String
) : suspend () -> YoutubeListModel {
    override suspend fun invoke(): YoutubeListModel {
        return AppClient.instance.getYoutubePlaylistItems(
            "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&fields=items(snippet/resourceId/videoId),pageInfo,nextPageToken",
            listId,
            "48",
            token,
            AppClient.apiKey
        )
    }
}
