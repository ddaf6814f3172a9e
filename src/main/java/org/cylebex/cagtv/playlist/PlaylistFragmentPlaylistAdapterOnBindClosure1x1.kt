/*
 * Holds an adapter, a view, a playlist and its position. On each invoke it passes them unchanged
 * to the adapter's selectItem, so the selection can run after the bind has returned.
 */
package org.cylebex.cagtv.playlist

import android.view.View

import org.cylebex.arch.model.Playlist

class PlaylistFragmentPlaylistAdapterOnBindClosure1x1(
    private val adapter: PlaylistFragment.PlaylistAdapter,
    private val v: View,
    private val item: Playlist,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        adapter.selectItem(
            v,
            item,
            position,
        )
    }
}
