/*
 * Deletes the fragment's selected playlist, first through the playlist DAO and then its id entry
 * through the playlist-ids DAO. It then calls onWatchLaterSelected, focuses tv_watch_later,
 * scrolls the playlist panel and logs an analytics event. selectedPlaylist must be non-null and
 * the fragment's view must exist, otherwise the non-null assertions throw.
 */
package org.cylebex.cagtv.playlist

import android.os.Bundle
import android.widget.TextView

import app.locale.LocaleHelper

import org.cylebex.arch.database.Db
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App

class PlaylistFragmentShowDeletePlaylistDialogClosure(
    private val fragment: PlaylistFragment,
) : () -> Unit {
    override fun invoke() {
        // 删除
        fragment.playlistModel
            .playlistDao
            .delete(fragment.selectedPlaylist!!)

        val playlistIdsDao = Db
            .instance
            .playlistIdsDao()

        playlistIdsDao.deleteById(fragment.selectedPlaylist!!.playlistId)

        fragment.onWatchLaterSelected()

        // 焦点处理
        fragment.view
            ?.findViewById<TextView>(R.id.tv_watch_later)!!
            .requestFocus()

        fragment.scrollPlaylistPanel(true)

        App.instance.getAnalytics().logEvent(
            "播放列表删除",
            Bundle().also {
                // The event records the current API language under a single key.
                it.putString("语言", LocaleHelper.instance.apiLanguage2)
            }
        )
    }
}
