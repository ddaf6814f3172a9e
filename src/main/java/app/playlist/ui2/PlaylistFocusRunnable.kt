/*
 * Gives focus to the selected row of a PlaylistFragment's playlist RecyclerView when it runs. It
 * checks that the list view exists, then reads the visible position range from the list's
 * LinearLayoutManager. It requests focus on the first item view in that range whose isSelected is
 * true.
 */
package app.playlist.ui2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.cylebex.cagtv.R
import org.cylebex.cagtv.playlist.PlaylistFragment

internal class PlaylistFocusRunnable(private val fragment: PlaylistFragment) : Runnable {

    override fun run() {
        // When the fragment has no view, or the view has no rv_playlist, nothing happens.
        if (fragment.view?.findViewById<View?>(R.id.rv_playlist) != null) {
            val layoutManager = fragment.view?.findViewById<RecyclerView>(R.id.rv_playlist)!!
                .layoutManager as LinearLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            // The range ends at the last completely visible position, so a selected item that is
            // only partly on screen is not focused. If no item is completely visible, last is -1
            // and the loop does not run.
            val last = layoutManager.findLastCompletelyVisibleItemPosition()
            // 在可见范围内找到已选中的条目并让其获取焦点
            for (idx in first..last) {
                val view = (fragment.view?.findViewById<RecyclerView>(R.id.rv_playlist)!!
                    .layoutManager as LinearLayoutManager)
                    .findViewByPosition(idx)
                // Only one view gets focus: the break stops at the first selected view found.
                if (view != null && view.isSelected) {
                    view.requestFocus()
                    break
                }
            }
        }
    }
}
