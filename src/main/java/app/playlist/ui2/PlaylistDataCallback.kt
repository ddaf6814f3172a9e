/*
 * Observes the playlist list and refreshes the playlist screen. When a playlist is selected, it
 * renames the watch_later entry. If the selected playlist's video ids changed, it may move focus
 * to the playlist panel and re-applies the playlist through setCurrentPlaylist. It then appends a
 * create-playlist entry and fills the RecyclerView with every element except the first. The first
 * emission creates the adapter; later emissions replace its items and carry the selected position
 * over.
 */
package app.playlist.ui2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppUtils
import androidx.lifecycle.Observer
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.Playlist
import org.cylebex.cagtv.R
import org.cylebex.cagtv.playlist.PlaylistFragment

class PlaylistDataCallback(private val fragment: PlaylistFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The value is treated as a mutable list of Playlist, because an item is added to it
        // further down.
        val playlists = value as List<Playlist>?

        // 更新稍后观看列表的名称，并在当前播放列表的视频变化时刷新
        if (fragment.selectedPlaylist != null) {
            for (playlist in playlists!!) {
                if ("watch_later" == playlist.playlistId) {
                    fragment.watchLaterPlaylist = playlist
                    playlist.playlistName = AppUtils.getString(2131820862, fragment.context)
                }
                if (playlist.playlistId == fragment.selectedPlaylist!!.playlistId) {
                    // videoIds is a "|"-separated string compared as a whole, so a reorder such as
                    // "a|b" to "b|a" also counts as a change.
                    if (playlist.videoIds != fragment.selectedPlaylist!!.videoIds) {
                        // Focus moves to ll_playlist when the selected playlist became empty, or
                        // when it no longer holds the current video, and only while the fragment
                        // is visible.
                        if (playlist.videoIds.isEmpty() && fragment.isVisible) {
                            fragment.view
                                ?.findViewById<LinearLayout>(R.id.ll_playlist)!!.requestFocus()
                        } else {
                            if (fragment.currentVideo != null) {
                                // For example, with videoIds "a|b" and a current video id of "c",
                                // the id is not in the split list, so a visible fragment requests
                                // focus on ll_playlist.
                                if (!playlist.videoIds.split("|").contains(fragment.currentVideo!!.videoId)) {
                                    if (fragment.isVisible) {
                                        fragment.view
                                            ?.findViewById<LinearLayout>(R.id.ll_playlist)!!
                                            .requestFocus()
                                    }
                                }
                            }
                        }

                        fragment.setCurrentPlaylist(playlist, false)
                    }
                }
            }
        }

        // 添加"创建播放列表"项
        (playlists as MutableList<Playlist>).add(Playlist.newCreatePlaylist(AppUtils.getString(2131820853, fragment.context)))

        // 根据是否第一次加载决定是创建新适配器还是更新现有适配器
        if (fragment.view
                ?.findViewById<RecyclerView>(R.id.rv_playlist)!!.getAdapter() == null
        ) {
            // On the first emission a fresh adapter gets everything after index 0: [A, B, C,
            // create] is shown as [B, C, create].
            val recyclerView = fragment.view
                ?.findViewById<RecyclerView>(R.id.rv_playlist)
            val adapter = fragment.PlaylistAdapter()
            adapter.addItems(playlists.subList(1, playlists.size))
            recyclerView!!.setAdapter(adapter)
        } else {
            val newList: List<Playlist> = playlists.subList(1, playlists.size)
            // 保留适配器中原选中位置的选中状态
            val adapter =
                fragment.view
                    ?.findViewById<RecyclerView>(R.id.rv_playlist)!!.getAdapter() as PlaylistFragment.PlaylistAdapter
            // The old selection is re-applied by index, not by identity. If selectedPosition is 2
            // and the new list has 2 items, nothing is marked as selected.
            val oldSelectedPos = adapter.selectedPosition

            if (oldSelectedPos >= 0 && oldSelectedPos < newList.size) {
                newList[oldSelectedPos].isSelected = true
            }

            (fragment.view
                ?.findViewById<RecyclerView>(R.id.rv_playlist)!!.getAdapter() as BaseListAdapter<Playlist>).setItems(
                newList
            )
        }
    }
}
