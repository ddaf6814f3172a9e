/*
 * Turns each emitted playlist list into panel rows: it renames the first watch-later playlist,
 * appends a create-playlist row and fills the panel's RecyclerView.
 */
package app.playlist

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.utils.getString
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.diffutill.PlaylistDiffUtil
import org.cylebex.cagtv.R
import org.cylebex.cagtv.videoPlayer.AddToPlaylistHelperShowAddToPlaylistLayoutClosure5x1

class PlaylistObserver(private val owner: PlaylistPanel) : Observer<Any> {
    override fun onChanged(value: Any) {
        // An unchecked cast; the emitted list itself is mutated.
        var playlists = value as MutableList<Playlist>
        val index = playlists.size - 1
        // An empty list gives index -1, so the loop is skipped.
        for (i in 0..index) {
            if (playlists[i].isWatchLater()) {
                getString(R.string.watch_later, owner.activityRef.get()).let { playlists[i].playlistName = it }
                break
            }
        }
        // The create row is always last.
        playlists.add(Playlist.newCreatePlaylist(getString(R.string.create_playlist, owner.activityRef.get())))
        // The first emission builds the adapter, and later ones hand the list to the existing
        // adapter, which must be a BaseListAdapter; contentView must already be set.
        if (owner.contentView!!.findViewById<RecyclerView>(R.id.rv_playlist)!!.adapter == null) {
            owner.contentView!!.findViewById<RecyclerView>(R.id.rv_playlist)!!.adapter = AddToPlaylistHelperShowAddToPlaylistLayoutClosure5x1(owner, playlists, PlaylistDiffUtil())
        } else {
            (owner.contentView!!.findViewById<RecyclerView>(R.id.rv_playlist)!!.adapter as BaseListAdapter<Playlist>).setItems(playlists)
        }
    }

}
