/*
 * Renders the playlist screen from a list of playlists. It toggles the loading layout's children
 * between an empty state and the content. It then prepends the watch later entry and a create
 * entry and hands the list to the adapter, creating the adapter on the first update. The incoming
 * list is changed in place.
 */
package app.playlist.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.utils.AppUtils
import carbon.custom.LoadingLayout
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.diffutill.PlaylistDiffUtil
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.playlists.PlaylistsFragmentLoadPlaylistClosure1x1
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment

class PlaylistsObserver(private val fragment: PlaylistsFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val allPlaylist = value as MutableList<Playlist>
        AppUtils.log(
            "PlaylistFragment",
            "allPlaylist:${allPlaylist.size}"
        )
        // The screen counts as empty only when watch later has no videos and there are no
        // playlists; then only child 1 of the loading layout is visible.
        if (fragment.watchLater.videoCount() == 0 && allPlaylist.isEmpty()) {
            fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.run {
                repeat(childCount) { i ->
                    val view = getChildAt(i)
                    if (i == 1) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
            }
        } else {
            fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.run {
                repeat(childCount) { i ->
                    val view = getChildAt(i)
                    // Otherwise children 0 to 2 are hidden and every child from index 3 on is
                    // shown.
                    if (i > 2) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
            }
        }
        val playlistCreate = Playlist.newCreatePlaylist("")
        if (fragment.watchLater.videoCount() > 0) {
            // The contains check keeps a repeated list from getting watch later and the create
            // entry inserted twice; if watch later is already present, no create entry is added
            // either.
            if (!allPlaylist.contains(fragment.watchLater)) {
                allPlaylist.add(0, fragment.watchLater)
                allPlaylist.add(1, playlistCreate)
            }
        } else {
            // Without watch later videos the create entry goes to index 0 on every update, with no
            // duplicate check.
            allPlaylist.add(0, playlistCreate)
        }
        if (fragment.view?.findViewById<RecyclerView>(R.id.rv_playlist)!!.adapter == null) {
            fragment.view?.findViewById<RecyclerView>(R.id.rv_playlist)!!.adapter =
                PlaylistsFragmentLoadPlaylistClosure1x1(
                    allPlaylist,
                    fragment,
                    PlaylistDiffUtil(),
                    intArrayOf(
                        R.layout.p_item_watch_later,
                        R.layout.p_item_playlist_create,
                        R.layout.p_item_playlist_count
                    )
                )
        } else {
            with(
                fragment.view?.findViewById<RecyclerView>(R.id.rv_playlist)!!.adapter as BaseListAdapter<Playlist>,
                {
                    setItems(allPlaylist)
                })
        }
    }
}
