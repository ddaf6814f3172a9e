/*
 * Handles clicks on video cards in the browse rows. The row's header id indexes the fragment's
 * detail cache, which gives the row's list, list id and page token. A card with the special id
 * opens the shared HomeDetailFragment with those values and logs an analytics event. Any other
 * card opens the video detail with the same context and logs a cell click.
 */
package app.home.ui

import android.os.Bundle
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.locale.LocaleHelper
import org.cylebex.arch.model.GospelVideo
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.app.MainActivity
import org.cylebex.cagtv.home.HomeDetailFragment
import org.cylebex.cagtv.home.VideoBrowseFragment
import org.cylebex.cagtv.utils.IntentUtil
import app.common.ScreenTracker

class VideoBrowseClickListener(private val fragment: VideoBrowseFragment) : OnItemViewClickedListener{

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?, item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?, row: Row?,
    ) {
        // Nothing happens until the detail cache has entries and the clicked item is a
        // GospelVideo.
        if (fragment.detailCache.isNotEmpty() && item is GospelVideo) {
            val headerItem = row!!.headerItem
            // The header id doubles as the row's key in detailCache.
            val position = headerItem.id.toInt()
            val title = headerItem.name
            val model = fragment.detailCache[position]
            // A missing model or a list that isn't an ArrayList makes this cast throw, so model is
            // non-null from here on.
            val videoList = model?.gospelVideoList as ArrayList<GospelVideo>
            val videoId = model.videoId
            val pageToken = model.pageToken
            val activity = fragment.activity as MainActivity
            if (item.videoId == "id_expend_more") {
                activity.mFragmentSwitcher.focusVideoBrowse(false)
                val instance = HomeDetailFragment.instance
                val transaction = activity.supportFragmentManager.beginTransaction()
                // pendingVideos is cleared and refilled so it holds only this row's videos.
                HomeDetailFragment.pendingVideos.clear()
                HomeDetailFragment.pendingVideos.addAll(videoList)
                val args = Bundle()
                args.putString("title", title)
                args.putInt("pageToken", pageToken)
                args.putString("videoListId", videoId)
                instance.arguments = args
                // An instance that is already added is just shown with a synchronous commitNow; if
                // that throws, the same transaction is retried with an asynchronous commit.
                if (instance.isAdded) {
                    try {
                        transaction.show(instance)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.show(instance)
                        transaction.commit()
                    }
                } else {
                    // A new instance is added to home_layout with tag "expend" and put on the back
                    // stack, so Back removes it.
                    transaction.add(R.id.home_layout, instance, "expend")
                    transaction.addToBackStack("")
                    transaction.commit()
                }
                val bundle = Bundle()
                bundle.putString("语言", LocaleHelper.getApiLanguage2())
                App.getInstance().getAnalytics().logEvent("首页查看更多", bundle)
            } else {
                IntentUtil.getInstance().openVideoDetail(activity, item, pageToken, videoId, videoList)
                ScreenTracker.logVideoCellClick("首页")
            }
        }
    }

}
