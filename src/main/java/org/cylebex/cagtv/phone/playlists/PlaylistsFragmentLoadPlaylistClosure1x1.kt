/*
 * Adapter that shows the playlists list, choosing one of three row kinds per item: the watch-later
 * header (type 0), a create-playlist row, or an ordinary playlist row. The items come from the
 * constructor list and are added in init. getItemViewType and bindItem test the same two flags in
 * the same order, so each item's layout type matches its binding branch. The watch-later holder is
 * also stored on the fragment. The create row's spacing depends on the fragment's watch-later
 * video count.
 */
package org.cylebex.cagtv.phone.playlists

import android.view.View
import android.widget.TextView
import androidx.core.view.updatePadding
import app.utils.setViewHeight
import app.playlist.ui.AddToPlaylistMenuListener
import app.playlist.ui.OpenPlaylistItemListener
import app.utils.dp
import app.utils.isNeedMargin
import app.utils.setHorizontalPadding
import app.utils.show
import app.utils.singleClick
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.diffutill.PlaylistDiffUtil
import org.cylebex.cagtv.phone.R

class PlaylistsFragmentLoadPlaylistClosure1x1(private val playlists: List<Playlist>, private val fragment: PlaylistsFragment, util: PlaylistDiffUtil, itemTypes: IntArray) :
    BaseMultiTypeListAdapter<Playlist>(util, *itemTypes) {
    var createPlaylistType = 1
    var playlistType = 2
    init {
        addItems(playlists)
    }
    /**
     * Watch-later is tested before create-playlist, so an item with both flags is treated as the
     * header.
     */
    override fun getItemViewType(position: Int): Int {
        val playlist = currentList[position]
        return if (playlist.isWatchLater()){
            0
        }else if(playlist.isCreatePlaylist()){
            createPlaylistType
        }else{
            playlistType
        }
    }

    override fun bindItem(holder: ViewHolder, item: Playlist) {
        if (item.isWatchLater()) {
            fragment.headViewHolder = holder
            PlaylistsFragment.bindWatchLater(fragment, holder, item)
        } else if (item.isCreatePlaylist()) {
            // The create row gets 8dp extra top space and a 56dp height only when watch later has
            // videos; otherwise it has no top padding and is 48dp tall.
            holder.itemView.updatePadding(top = if (fragment.watchLater.videoCount() > 0){ 8f.dp}else{0})
            if (isNeedMargin()) {
                holder.itemView.setHorizontalPadding(48f.dp)
            }
            holder.itemView.setViewHeight(if (fragment.watchLater.videoCount() > 0) 56f.dp else 48f.dp)
            // Repeated taps within 500ms are passed to singleClick along with the menu listener.
            holder.itemView.singleClick(500L, AddToPlaylistMenuListener(fragment))
        } else {
            // The view lookups assume the ordinary playlist layout contains tv_count and
            // tv_playlist_title; a missing view throws at the !! assertion.
            holder.containerView?.findViewById<View>(R.id.tv_count)!!.show()
            holder.containerView?.findViewById<TextView>(R.id.tv_count)!!.text = "${item.videoCount()}"
            holder.containerView?.findViewById<TextView>(R.id.tv_playlist_title)!!.text = item.playlistName
            holder.itemView.setOnClickListener(OpenPlaylistItemListener(fragment, item))
        }
    }
}
