/*
 * Removes a video chosen in the playlist panel from the detail activity's play lists. Every entry
 * with that id is dropped from the full list and, when it is non-empty, from the upcoming list.
 * After that second removal, onListChanged receives the updated upcoming list.
 */
package app.home.ui

import app.playlist.PlaylistPanel
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.home.VideoDetailActivity

class VideoRemovalListener(private val activity: VideoDetailActivity) : PlaylistPanel.Listener {
    override fun onRefresh() {}
    override fun onPlaylistSelected(videoId: String) {
        val removeFromList: (ArrayList<GospelVideo>.() -> Unit) = {
            removeAll { it.videoId == videoId }
        }
        val nextPlayHelper = activity.nextPlayHelper
        nextPlayHelper.videoList.removeFromList()
        nextPlayHelper.nextVideoList?.let { listChange ->
            if( listChange.isNotEmpty() ){
                listChange.removeFromList()
                nextPlayHelper.onListChanged?.invoke(nextPlayHelper.nextVideoList!!)
            }
        }
    }
}
