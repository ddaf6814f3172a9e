/*
 * Runnable that scrolls a view holder's watch later list back to its first item at offset zero.
 */
package app.playlist.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.cylebex.arch.base.ViewHolder
import org.cylebex.cagtv.phone.R

class WatchLaterScrollResetTask(val holder: ViewHolder) : Runnable {
    override fun run() {
        // A missing container or list, or a layout manager that is not linear, throws inside this
        // try, so the exception is only printed and the run ends.
        try {
            holder.containerView?.findViewById<RecyclerView>(R.id.rv_watch_later)!!.run {
                // Jump back to the first item and drop any pending saved anchor
                (layoutManager as LinearLayoutManager).run {
                    scrollToPositionWithOffset(0, 0)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
