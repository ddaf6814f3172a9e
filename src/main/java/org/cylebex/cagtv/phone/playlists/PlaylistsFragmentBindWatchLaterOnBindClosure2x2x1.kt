/*
 * A two-argument callback that ignores both arguments and removes the captured video from the
 * fragment's Watch Later playlist.
 */
package org.cylebex.cagtv.phone.playlists

import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.removeVideo

class PlaylistsFragmentBindWatchLaterOnBindClosure2x2x1(private val fragment: PlaylistsFragment, private val item: GospelVideo) : (Playlist, GospelVideo) -> Unit {
    override fun invoke(p1: Playlist, p2: GospelVideo) {
        fragment.watchLater.removeVideo(item.videoId)
    }
}
