/*
 * When the playlist panel gains focus, this passes focus onward. If the watch-later tab is
 * selected, a WatchLaterFocusTask is posted to it. Otherwise the list scrolls to the adapter's
 * selected position and a PlaylistFocusRunnable is posted on the list. Losing focus does nothing.
 */
package app.playlist.ui2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.cylebex.cagtv.R
import org.cylebex.cagtv.playlist.PlaylistFragment

class PlaylistFocusChangeListener(private val fragment: PlaylistFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (fragment.view?.findViewById<TextView>(R.id.tv_watch_later)!!.isSelected) {
                fragment.view?.findViewById<TextView>(R.id.tv_watch_later)?.post(
                    WatchLaterFocusTask(fragment)
                )
            } else {
                if (fragment.view?.findViewById<View>(R.id.rv_playlist) != null) {
                    val adapter =
                        fragment.view?.findViewById<RecyclerView>(R.id.rv_playlist)!!
                            .getAdapter()
                    if (adapter != null) {
                        val selectedPosition =
                            (adapter as PlaylistFragment.PlaylistAdapter).selectedPosition
                        // A selectedPosition of -1 skips both the scroll and the focus runnable.
                        if (selectedPosition != -1) {
                            // The scroll is requested first and the runnable is posted, so it runs
                            // on a later main-thread turn after the scroll request.
                            fragment.view
                                ?.findViewById<RecyclerView>(R.id.rv_playlist)!!
                                .scrollToPosition(selectedPosition)
                            fragment.view?.findViewById<RecyclerView>(R.id.rv_playlist)?.post(
                                PlaylistFocusRunnable(fragment)
                            )
                        }
                    }
                }
            }
        }
    }
}
