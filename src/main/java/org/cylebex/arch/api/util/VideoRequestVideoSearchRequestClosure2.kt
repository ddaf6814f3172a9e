/*
 * Configures a YouTube search request limited to channelId. It binds the request to the lifecycle
 * owner and loads through searchYoutube. The search URL asks only for video ids and the next page
 * token, and the caller's callbacks are wired in as given.
 */
package org.cylebex.arch.api.util

import androidx.lifecycle.LifecycleOwner

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.VideoListModel

class VideoRequestVideoSearchRequestClosure2(
    private val onSuccess: ((VideoListModel) -> Unit)?,
    private val onError: ((Int, String) -> Unit)?,
    private val lifecycleOwner: LifecycleOwner,
    private val query: String,
    private val token: String?,
    private val channelId: String
) : (YoutubeSearchRequest) -> Unit {
    override fun invoke(youtubeSearchRequest: YoutubeSearchRequest) {
        youtubeSearchRequest.setOwner { lifecycleOwner }
        youtubeSearchRequest.load {
            // A null token is sent as an empty string, and "48" and the API key are passed as in
            // the playlist fetch.
            AppClient.instance.searchYoutube(
                "https://www.googleapis.com/youtube/v3/search?part=id&fields=items(id/videoId),nextPageToken&type=video",
                query,
                "48",
                token ?: "",
                channelId,
                AppClient.apiKey
            )
        }

        youtubeSearchRequest.onSuccess = onSuccess

        youtubeSearchRequest.onError = onError
    }
}
