/*
 * Handles clicks in the play-history Leanback rows. A clicked GospelVideo opens the video detail
 * screen together with the fragment's full video list and logs a cell-click event for the
 * watch-history page. Any other item type is ignored.
 */
package app.playhistory.handlers

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.common.ScreenTracker
import androidx.leanback.widget.ListRow
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.playHistory.PlayHistoryFragment
import org.cylebex.cagtv.utils.IntentUtil

class PlayHistoryItemClickListener(private val fragment: PlayHistoryFragment) : OnItemViewClickedListener {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        val listRow = row as ListRow?
        if (item is GospelVideo) {
            // fragment.videos is cast to ArrayList, so it must be an ArrayList at runtime or the
            // cast throws; the 1 and the empty string are passed through unchanged.
            IntentUtil.getInstance().openVideoDetail(
                fragment.requireContext(),
                item,
                1,
                "",
                fragment.videos as ArrayList<GospelVideo>
            )
            // 埋点：观看记录页视频点击
            ScreenTracker.logVideoCellClick("观看记录页")
        }
    }

}
