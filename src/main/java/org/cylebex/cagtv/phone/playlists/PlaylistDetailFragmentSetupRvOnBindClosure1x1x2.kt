/*
 * When a video is removed from the fragment's own playlist, its id leaves mPlaylist and the item
 * leaves the adapter with a removal notice. Once only the header placeholder is left, the error
 * view is shown.
 */
package org.cylebex.cagtv.phone.playlists

import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.removeVideo
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R

class PlaylistDetailFragmentSetupRvOnBindClosure1x1x2(
    private val fragment: PlaylistDetailFragment,
    private val adapter: PlaylistVideosAdapter
) :
    (Playlist, GospelVideo) -> Unit {
    override fun invoke(playlist: Playlist, video: GospelVideo) {
        if (playlist.playlistId == fragment.mPlaylist.playlistId) {
            if (fragment.mPlaylist.videoIds.split("|").contains(video.videoId)) {
                fragment.mPlaylist.removeVideo(video.videoId)
            }
            // indexOf returns -1 for a video that is not listed. Then nothing is removed or
            // notified, and fragment.videos stays as it was.
            adapter.items.indexOf(video).run {
                if (this >= 0) {
                    adapter.items.removeAt(this)
                    adapter.notifyItemRemoved(this)
                    fragment.videos = adapter.items as ArrayList<GospelVideo>
                }
            }
            // only the header item is left
            if (fragment.videos.size == 1) {
                fragment.requireView().findViewById<LoadingLayout>(R.id.ll_loading).showError()
            }
        }
    }
}
