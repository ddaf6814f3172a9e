/*
 * Starts playback of the tapped video, handing over the adapter's item list together with the
 * fragment's current list id and page token, then records the click under a fixed screen label.
 * Unlike VideoClickListener, the list id is passed regardless of the page token.
 */
package app.home.listeners

import android.view.View
import app.dialogs.ScreenTracker
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.phone.home.VideoListFragment
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper

class VideoItemClickListener(
    private val item: GospelVideo,
    private val adapter: BaseListAdapter<GospelVideo>,
    private val fragment: VideoListFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AbsVideoPlayerHelper.start(
            item,
            adapter.items as ArrayList<GospelVideo>,
            fragment.videoListId,
            fragment.pageToken)
        ScreenTracker.logVideoClick("列表页")
    }

}
