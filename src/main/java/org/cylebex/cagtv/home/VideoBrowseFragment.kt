/*
 * Shows rows of GospelVideo cards in a leanback browse fragment with the header column turned off.
 * A selector shows each card with the expand-more presenter or the fixed-width card presenter. The
 * click and select listeners are built lazily and attached once the view exists. On every resume,
 * playback progress for the first cards of each row is reloaded, and only those cards are rebound.
 */
package org.cylebex.cagtv.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowPresenter
import app.home.ui.VideoBrowseClickListener
import app.home.ui.VideoBrowseSelectListener
import app.utils.ImageLoader
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.HomeDetailDataModel
import org.cylebex.cagtv.leanback.BrowseSupportFragment
import org.cylebex.cagtv.leanback.CustomListRowView

class VideoBrowseFragment : BrowseSupportFragment() {
    /**
     * 卡片显示
     */
    var horCardPresenter = HorCardPresenterFixWidth()

    /**
     * 展开全部卡片显示
     */
    var expendMorePresenter = ExpendMorePresenterFixWidth()

    var rowsAdapter = ArrayObjectAdapter(CustomListRowPresenter())

    var presenterSelector: PresenterSelector = object : PresenterSelector() {
        override fun getPresenter(item: Any?): Presenter {

            // Only a GospelVideo whose videoId is the literal "id_expend_more" gets the expand
            // card; every other item, including non-GospelVideo ones, gets the normal card.
            return if (item is GospelVideo && item.videoId == "id_expend_more") {
                expendMorePresenter
            } else {
                horCardPresenter
            }
        }
    }

    /**
     * Lazy creation delays building the listener until onViewCreated first reads it, and it is
     * then reused.
     */
    val clickedListener: OnItemViewClickedListener by lazy {
        VideoBrowseClickListener(this)
    }

    val selectedListener: OnItemViewSelectedListener by lazy {
        VideoBrowseSelectListener(this)
    }
    var detailCache: HashMap<Int, HomeDetailDataModel> =
        HashMap()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so progress changed on another screen, such as during playback, is
        // reflected when the user returns.
        refreshRowItems()
    }

    /**
     * 遍历所有卡片，并刷新
     */
    fun refreshRowItems() {
        rowsAdapter.let {
            for (index in 0 until it.size()) {
                // Every row must be a ListRow backed by an ArrayObjectAdapter of GospelVideo
                // items; any other type throws ClassCastException here.
                val listRow = rowsAdapter.get(index) as ListRow
                val videoAdapter = listRow.adapter as ArrayObjectAdapter
                // Caps the refresh at the first 10 cards: a row of 15 refreshes 10, and a row of 4
                // refreshes 4.
                val max = if (videoAdapter.size() <= 10) {
                    videoAdapter.size()
                } else {
                    10
                }
                val list = mutableListOf<GospelVideo>()
                for (i in 0 until max) {
                    list.add(videoAdapter.get(i) as GospelVideo)
                }
                ImageLoader.loadProgress(list)
                // The "refreshProgress" payload lets presenters do a partial rebind of the
                // progress display instead of a full rebind.
                videoAdapter.notifyItemRangeChanged(0, max, "refreshProgress")
            }
        }
    }

    /**
     * Passes 4 as the focus zoom factor and swaps in the custom header presenter, with shadows and
     * rounded child corners turned off.
     */
    class CustomListRowPresenter : ListRowPresenter(4) {
        init {
            headerPresenter = CustomRowHeaderPresenter()
            shadowEnabled = false
            enableChildRoundedCorners(false)
        }

        override fun createRowViewHolder(parent: ViewGroup?): RowPresenter.ViewHolder {
            val context = parent!!.context
            val view = CustomListRowView(context)
            // The holder wraps CustomListRowView's own grid, so that view must expose a gridView
            // for row items to lay out.
            return ListRowPresenter.ViewHolder(view, view.gridView, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the browse fragment starts with headers disabled before its view is
        // built.
        headersState = HEADERS_DISABLED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned after super.onViewCreated so that the base fragment's views exist when the
        // adapter and listeners are attached.
        adapter = rowsAdapter
        onItemViewClickedListener = clickedListener
        onItemViewSelectedListener = selectedListener
    }



}
