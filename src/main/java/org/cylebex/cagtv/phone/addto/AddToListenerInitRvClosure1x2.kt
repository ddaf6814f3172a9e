/*
 * Lists playlists in a picker where each row shows whether it holds the current video. Items are
 * added at construction. Each row is typed as either the create-playlist entry or a regular
 * playlist. A full bind sets the title, the checkbox and a PlaylistClickListener tied to the
 * callback, while a bind with payloads only refreshes the checkbox.
 */
package org.cylebex.cagtv.phone.addto

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import app.addto.AddToCallback
import app.addto.PlaylistClickListener
import app.utils.AppUtils
import app.utils.show

import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.Playlist
import org.cylebex.arch.model.diffutill.PlaylistDiffUtil
import org.cylebex.cagtv.phone.R

class AddToListenerInitRvClosure1x2(
    val playlists: List<Playlist>,
    val listener: AddToCallback,
    util: PlaylistDiffUtil,
    layoutIds: IntArray
) : BaseMultiTypeListAdapter<Playlist>(util, *layoutIds) {

    init {
        addItems(playlists)
    }

    fun bindCheckState(holder: ViewHolder, item: Playlist) {
        if (!item.isCreatePlaylist()) {
            holder.containerView?.findViewById<View>(R.id.cb_check)!!.show()
            // A row is checked when the current video's id equals one of the '|'-separated ids, so
            // "a|bc" matches "bc" but not "b".
            val isCheck = listener.currentVideo?.invoke()?.let {
                item.videoIds.split("|").contains(it.videoId)
            }
            (holder.containerView?.findViewById<View>(R.id.cb_check) as CheckBox).isChecked = isCheck!!
        }
    }

    override fun bindItem(holder: ViewHolder, item: Playlist) {
        // Rows are bound in onBindViewHolder
    }

    // 0 for the "create playlist" row, 1 for a regular playlist
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isCreatePlaylist()) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // An empty payload list means a full bind. Otherwise only the check state changes, and the
        // title and click listener stay as they were.
        if (payloads.isEmpty()) {
            // Watch Later shows the localized string instead of its stored name, and the create
            // row keeps the title from its layout.
            if (item.isWatchLater()) {
                (holder.containerView?.findViewById<View>(R.id.tv_playlist_title) as TextView).text = AppUtils.getString(R.string.playlist_watch_later)
            } else if (!item.isCreatePlaylist()) {
                (holder.containerView?.findViewById<View>(R.id.tv_playlist_title) as TextView).text = item.playlistName
            }
            bindCheckState(holder, item)
            holder.itemView.setOnClickListener(PlaylistClickListener(item, listener))
        } else {
            bindCheckState(holder, item)
        }
    }
}
