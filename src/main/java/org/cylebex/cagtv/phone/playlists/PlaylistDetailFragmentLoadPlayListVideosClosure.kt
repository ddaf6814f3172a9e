/*
 * Takes a loaded video list, switches the loading layout to content and stores the list in
 * fragment.videos, with a "playlist_title" placeholder put first for the header row. The first
 * call creates the PlaylistVideosAdapter, which fills itself from fragment.videos. Later calls
 * pass the new list to the existing adapter's setItems.
 */
package org.cylebex.cagtv.phone.playlists

import androidx.recyclerview.widget.RecyclerView
import org.cylebex.arch.base.BaseMultiTypeListAdapter
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R

class PlaylistDetailFragmentLoadPlayListVideosClosure(private val fragment: PlaylistDetailFragment) :
    (List<GospelVideo>) -> Unit {
    override fun invoke(videos: List<GospelVideo>) {
        fragment.view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()

        // Same object as the argument, so the insert below also puts the placeholder into the
        // caller's list.
        fragment.videos = videos as ArrayList<GospelVideo>
        // placeholder item rendered as the list header
        fragment.videos.add(0, GospelVideo("playlist_title"))
        if (fragment.view?.findViewById<RecyclerView>(R.id.rv_list)?.adapter == null) {
            fragment.view?.findViewById<RecyclerView>(R.id.rv_list)?.let {
                val diffCallback = GospelVideoDiffUtils2()
                val viewTypes = intArrayOf(R.layout.p_layou_playlist_header, R.layout.p_item_video_h)
                it.adapter = PlaylistVideosAdapter(fragment, diffCallback, viewTypes)
            }
        } else {
            (fragment.requireView().findViewById<RecyclerView>(R.id.rv_list).adapter as BaseMultiTypeListAdapter<GospelVideo>).setItems(
                fragment.videos
            )
        }
    }
}
