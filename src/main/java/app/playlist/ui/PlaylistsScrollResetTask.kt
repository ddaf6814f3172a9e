/*
 * Runnable that scrolls the playlist list back to its first item at offset zero and then stops any
 * scroll in progress. It throws if the fragment has no view or the layout manager is not linear.
 */
package app.playlist.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment

class PlaylistsScrollResetTask(val fragment: PlaylistsFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<RecyclerView>(R.id.rv_playlist)!!.run {
            // Jump back to the first item and drop any pending saved anchor
            (layoutManager as LinearLayoutManager).run {
                scrollToPositionWithOffset(0, 0)
            }
            fragment.view?.findViewById<RecyclerView>(R.id.rv_playlist)?.stopScroll()
        }
    }
}
