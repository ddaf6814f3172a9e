/*
 * A RecyclerView diff callback for playlists, which are matched by playlistId.
 */
package org.cylebex.arch.model.diffutill

import androidx.recyclerview.widget.DiffUtil
import org.cylebex.arch.model.Playlist

class PlaylistDiffUtil : DiffUtil.ItemCallback<Playlist>() {
    override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
        return oldItem.playlistId == newItem.playlistId
    }

    override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist): Boolean {
        // A playlist whose id matched but whose fields differ under equals is rebound in place.
        return oldItem == newItem
    }
}
