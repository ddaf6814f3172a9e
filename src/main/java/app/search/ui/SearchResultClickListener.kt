/*
 * Opens the video detail screen for a clicked search result when the device is online, and
 * otherwise shows a network error toast. The page is tracked with a fixed label on every click,
 * whether or not the screen opened.
 */
package app.search.ui

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.common.ScreenTracker
import app.utils.AppUtils
import app.utils.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import androidx.leanback.widget.Row
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.R
import org.cylebex.cagtv.home.VideoDetailActivity
import org.cylebex.cagtv.search.VideoSearchFragment

/**
 * @Description: 搜索结果点击事件监听
 */
internal class SearchResultClickListener(private val fragment: VideoSearchFragment) : OnItemViewClickedListener {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        // This list stays empty, so start2 gets no other results along with the clicked video.
        val videos = ArrayList<GospelVideo>()
        // Assumes every clicked item is a GospelVideo. Any other item, or null, makes the cast
        // throw before the network check.
        val video = item as GospelVideo
        if (NetworkUtils.isConnected()) {
            VideoDetailActivity.start2(fragment.requireContext(), video, 1, "", videos, false)
        } else {
            ToastUtils.show(AppUtils.getString(R.string.error_network_connect))
        }
        // Runs on both branches, including the offline toast path.
        ScreenTracker.trackPage("\u641c\u7d22\u7ed3\u679c\u9875")
    }
}
