/*
 * Multi-type list adapter for the playlist screen, filled once from fragment.videos when it is
 * built. The header row shows the playlist name (or the watch-later string) and the current video
 * count from mPlaylist. Video rows bind their image and text through ImageLoader, get a
 * more-button listener that receives this adapter, and get a row click that plays the video.
 */
package org.cylebex.cagtv.phone.playlists

import android.widget.TextView
import app.utils.AppUtils
import app.playlist.ui.AddToPlaylistListener
import app.playlist.ui.PlayDetailVideoListener
import app.utils.ImageLoader
import carbon.widget.ImageView
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.cagtv.phone.R

class PlaylistVideosAdapter(
    private val fragment: PlaylistDetailFragment,
    callback: GospelVideoDiffUtils2,
    viewTypes: IntArray
) :
    BaseMultiTypeListAdapter<GospelVideo>(callback, *viewTypes) {

    init {
        addItems(fragment.videos)
    }

    /**
     * The type is chosen by position, not by item, so it relies on the header placeholder staying
     * at index 0.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    override fun bindItem(holder: ViewHolder, item: GospelVideo) {
        val video = item
        // Header binding checks the placeholder id, separately from the position-based view type.
        val isTitle = video.videoId == "playlist_title"
        if (isTitle) {
            holder.containerView?.findViewById<TextView>(R.id.tv_playlist_title)!!.text =
                if (fragment.mPlaylist.isWatchLater()) AppUtils.getString(R.string.playlist_watch_later) else fragment.mPlaylist.playlistName
            holder.containerView?.findViewById<TextView>(R.id.tv_playlist_count)!!.text =
                AppUtils.getQuantityString(R.plurals.number_of_video, fragment.mPlaylist.videoCount())
            return
        }
        ImageLoader.bindVideo(holder, video)
        holder.containerView?.findViewById<ImageView>(R.id.iv_video_more)!!
            .setOnClickListener(AddToPlaylistListener(fragment, video, this))
        holder.itemView.setOnClickListener(
            PlayDetailVideoListener(
                video,
                fragment
            )
        )
    }
}
