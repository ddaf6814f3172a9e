/*
 * Handles clicks on playlist rows. A click on a GospelVideo opens its detail screen through
 * IntentUtil, passing the fragment's whole videoList, and then logs a video cell click with a
 * fixed page label. Items of any other type are ignored.
 */
package app.playlist.ui2

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.common.ScreenTracker
import androidx.leanback.widget.Row
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.playlist.PlaylistFragment
import org.cylebex.cagtv.utils.IntentUtil

internal class PlaylistItemClickListener2(private val fragment: PlaylistFragment) : OnItemViewClickedListener {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        when (item) {
            is GospelVideo -> {
                // Requires the fragment to be attached and videoList to be an ArrayList at
                // runtime, since both the !! and the cast fail otherwise.
                IntentUtil.getInstance().openVideoDetail(
                    fragment.context!!,
                    item,
                    1,
                    "",
                    fragment.videoList as ArrayList<GospelVideo>,
                    true,
                )
                ScreenTracker.logVideoCellClick("\u64ad\u653e\u5217\u8868\u9875")
            }
        }
    }
}
