/*
 * Shows a titled four-column Leanback grid of GospelVideo cards for one video list. initViews
 * reads the title, page token and list id from the arguments, moves videos staged in the shared
 * pendingVideos into currentVideos and allVideos, builds the grid once and fills it. Later pages
 * are merged into both lists by HomeDetailFragmentRefreshDataClosure. currentVideos holds the
 * latest batch to show, while allVideos accumulates everything loaded. refreshAdapter repaints
 * cards in place when the fragment becomes visible with needsRefresh set.
 */
package org.cylebex.cagtv.home

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridPresenter
import app.guide.GuideCondition
import app.home.ui.HomeDetailItemClickListener
import app.home.ui.HomeDetailObserver
import app.home.ui.HomeDetailRefreshRunnable
import app.home.ui.HomeDetailSelectListener
import app.utils.AppHandler
import app.utils.ImageLoader
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils
import org.cylebex.cagtv.R
import org.cylebex.cagtv.search.CardPresenter
import org.cylebex.cagtv.search.SearchVerticalGridPresenter
import org.cylebex.cagtv.views.MyImageView
import kotlinx.coroutines.Job

/**
 * 子视频详情显示Fragment
 */
class HomeDetailFragment : BaseFragment(), GuideCondition {
    val dataAdapter: ArrayObjectAdapter by lazy {
        return@lazy ArrayObjectAdapter(CardPresenter(R.id.expert))
    }

    private val diffUtils: GospelVideoDiffUtils by lazy {
        GospelVideoDiffUtils()
    }

    private val viewSelectedListener: OnItemViewSelectedListener by lazy {
        return@lazy HomeDetailSelectListener(this)
    }
    /**
     * Built lazily on first use in initViews; it reads itemClickedListener, declared below, which
     * works only because both are lazy and are resolved after construction.
     */
    private val gridPresenter by lazy {
        SearchVerticalGridPresenter().apply {
            setNumberOfColumns(4)
            setOnItemViewSelectedListener(viewSelectedListener)
            setOnItemViewClickedListener(itemClickedListener)
        }
    }
    private val itemClickedListener: OnItemViewClickedListener by lazy {
        return@lazy HomeDetailItemClickListener(this)
    }
    var gridViewHolder: VerticalGridPresenter.ViewHolder? = null
    var needsRefresh = false // 标记是否需要刷新

    var title: String = ""
    /**
     * Page number for the next album request; starts at 1 and is replaced with nextPageToken after
     * each successful load.
     */
    var pageToken: Int = 1
    var hasMorePages: Boolean = true
    var videoListId = ""
    /**
     * -1 means nothing has been selected yet; updateVideos turns it into 0.
     */
    var selectedPosition = -1
    /**
     * Only the most recent batch, which is what updateVideos puts into the grid.
     */
    var currentVideos = mutableListOf<GospelVideo>()
    /**
     * Every video loaded so far, used to skip duplicates by videoId.
     */
    var allVideos = arrayListOf<GospelVideo>()
    var scope: Job? = null

    companion object {
        @JvmField
        val companion = this

        /**
         * Staging list shared across instances: callers fill it before initViews, which copies its
         * contents into currentVideos and empties it, so each staged batch is used once.
         */
        val pendingVideos = mutableListOf<GospelVideo>()

        val instance: HomeDetailFragment by lazy {
            return@lazy HomeDetailFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail
    }

    override fun onStart() {
        super.onStart()
        // Runs HomeDetailRefreshRunnable half a second after each start, on the app-wide handler.
        AppHandler.handler.postDelayed(HomeDetailRefreshRunnable(this), 500)
    }

    override fun check(): Boolean {
        ImageLoader.onGuideCheck(this)
        // Always reports false after letting ImageLoader inspect the fragment.
        return false
    }

    override fun initViews() {
        val bundle = getArguments()
        ImageLoader.getMainViewModel(this)?.privacyState?.observe(this, HomeDetailObserver(this))
        title = bundle?.getString("title").toString()
        pageToken = bundle?.getInt("pageToken") ?: 1
        videoListId = bundle?.getString("videoListId").toString()
        currentVideos.apply {
            clear()
            addAll(pendingVideos)
            pendingVideos.clear()
        }
        allVideos.apply {
            clear()
            addAll(currentVideos)
        }
        // Any start page above 1 marks more pages as available; for example, pageToken 3 gives
        // true and the default 1 gives false.
        hasMorePages = pageToken > 1
        requireView().findViewById<TextView>(R.id.tv_title).setText(title)
        // The grid is created and added only when fl_result is empty, so running initViews again
        // on the same view reuses the existing holder instead of stacking a second grid.
        if (requireView().findViewById<FrameLayout>(R.id.fl_result).getChildCount() == 0) {
            gridViewHolder = gridPresenter.onCreateViewHolder(requireView().findViewById(R.id.fl_result))
            requireView().findViewById<FrameLayout>(R.id.fl_result).addView(gridViewHolder!!.view)
            gridPresenter.onBindViewHolder(gridViewHolder, dataAdapter)
        }
        requireView().findViewById<FrameLayout>(R.id.fl_result).requestFocus()
        updateVideos(false)
        // Lets D-pad right from the activity's expert view move focus into the grid.
        mActivity?.findViewById<MyImageView>(R.id.expert)?.nextFocusRightView = requireView().findViewById(R.id.fl_result)
    }

    fun refreshAdapter() {
        // There is nothing to repaint when either the adapter or the loaded list is empty.
        if (dataAdapter.size() <= 0 || allVideos.isEmpty()) {
            return
        }
        ImageLoader.saveVideos(allVideos)
        ImageLoader.saveVideos(currentVideos)
        // Marks every item as changed, with the payload "refreshProgress", instead of replacing
        // the data.
        gridViewHolder?.gridView?.adapter
                ?.notifyItemRangeChanged(0, dataAdapter.size(), "refreshProgress")
    }

    fun updateVideos(add: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.pb_bottom_progress).setVisibility(View.GONE)
        // true appends the new batch after the existing cards; false replaces the whole grid with
        // currentVideos.
        if (add) {
            dataAdapter.addAll(dataAdapter.size(), currentVideos)
        } else {
            dataAdapter.clear()
            dataAdapter.setItems(currentVideos, diffUtils)
        }
        // The first fill selects the first card; later calls restore the remembered position.
        if (selectedPosition == -1) {
            selectedPosition = 0
        }
        gridViewHolder?.gridView?.setSelectedPosition(selectedPosition)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && needsRefresh) {
            refreshAdapter()
            needsRefresh = false
        }
    }
}
