/*
 * Rebuilds the add-to-playlist list each time the observed playlists change. The list is
 * reordered, the sheet height is reported to the callback, and the result goes to the
 * RecyclerView. The adapter is created on the first emission and only refreshed after that.
 */
package app.addto

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.utils.dpToPx
import app.utils.getString
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.diffutill.PlaylistDiffUtil
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.addto.AddToListenerInitRvClosure1x2

class PlaylistObserver(private val recyclerView: RecyclerView, private val callback: AddToCallback) : Observer<List<Playlist>> {

    override fun onChanged(playlists: List<Playlist>) {
        // Work on a mutable copy so the observed list itself is never reordered.
        val copyList = mutableListOf<Playlist>().also { it.addAll(playlists) }
        val watchLaterList = playlists.lastOrNull { playlist -> playlist.isWatchLater() }
        // If several playlists are watch-later, only the last one is moved to the top.
        if (watchLaterList != null) copyList.remove(watchLaterList).also { copyList.add(0, watchLaterList) }

        // one row per playlist plus the "create playlist" row
        callback.setListHeight(((copyList.size + 1) * dpToPx(48f) + dpToPx(105f)))
        // Inserted after the watch-later move, so the final order is: create row, watch later,
        // then the rest.
        copyList.add(0,Playlist.newCreatePlaylist(getString(R.string.playlist_create_playlist)))

        if (recyclerView.adapter == null) {
            val diff = PlaylistDiffUtil()
            val layouts = intArrayOf(
                R.layout.p_item_playlist_create, R.layout.p_item_playlist
            )
            recyclerView.adapter = AddToListenerInitRvClosure1x2(copyList, callback, diff, layouts)
        } else {
            (recyclerView.adapter as BaseListAdapter<Playlist>).setItems(copyList)
        }
    }
}
