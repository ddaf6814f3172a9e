/*
 * Starts playback of the tapped video with the adapter's whole item list and paging state, then
 * logs the click under a fixed screen label.
 */
package app.home.listeners

import android.view.View
import app.dialogs.ScreenTracker
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.phone.home.MultiListFragment
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper

class VideoClickListener(
    private val adapter: MultiListFragment.MultiChildAdapter,
    private val item: GospelVideo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The list id is passed only while a next-page token exists; otherwise both values are
        // empty.
        val id = if (adapter.nextPageToken.isEmpty()) {
            ""
        } else {
            adapter.listId
        }
        AbsVideoPlayerHelper.start(item, adapter.items as ArrayList<GospelVideo>, id, adapter.nextPageToken)
        ScreenTracker.logVideoClick("首页")
    }

}
