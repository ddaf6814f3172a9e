/*
 * Contract for the add-to-playlist list: dismiss, add or remove callbacks, current video and list
 * height.
 */
package app.addto

import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.Playlist

interface AddToCallback {
    fun dismiss2()
    val onAdd: ((Playlist, GospelVideo) -> Unit)?
    val onRemove: ((Playlist, GospelVideo) -> Unit)?
    val currentVideo: (() -> GospelVideo)?
    fun setListHeight(height: Int)
}
