/*
 * When a video is added to the fragment's own playlist, its id is added to mPlaylist if missing
 * and the video is appended to the adapter. Other playlists are ignored.
 */
package org.cylebex.cagtv.phone.playlists

import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.addVideo

class PlaylistDetailFragmentSetupRvOnBindClosure1x1x1(
    private val fragment: PlaylistDetailFragment,
    private val adapter: PlaylistVideosAdapter,
) : (Playlist, GospelVideo) -> Unit {
    override fun invoke(playlist: Playlist, video: GospelVideo) {
        if (playlist.playlistId == fragment.mPlaylist.playlistId) {
            // videoIds is split on "|". This check keeps the same id from being added twice.
            if (!fragment.mPlaylist.videoIds.split("|").contains(video.videoId)) {
                fragment.mPlaylist.addVideo(video.videoId)
            }
            if (!adapter.items.contains(video)) {
                adapter.items.add(video)
                adapter.notifyItemInserted(adapter.items.size - 1)
                // Keeps fragment.videos pointing at the list the adapter shows.
                fragment.videos = adapter.items as ArrayList<GospelVideo>
            }
        }
    }
}
