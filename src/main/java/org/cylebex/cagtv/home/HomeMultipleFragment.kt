/*
 * Shows several categories of videos as rows on the home screen, one row per entry in the
 * fragment's video list argument. Results collect in resultBuffer, keyed by each entry's position.
 * They come first from the local cache and then from one network request per entry, and each
 * successful request also rewrites the cache. Once every position has an answer, isLoading is
 * recomputed from allResultsEmpty. The screen then either shows the error state or has
 * populateRows rebuild the child VideoBrowseFragment's rows in index order. After each state
 * change, updateFocusViews points the tab bar's down focus and the menu button's right focus at
 * the view that getHeaderView returns.
 */
package org.cylebex.cagtv.home

import android.view.View

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow

import com.androidTv.tabLayout.AndTvTabLayout

import app.utils.VideoListCacheWriter
import app.utils.setNextFocusStart
import app.utils.setNextFocusUp
import app.home.ui.HomeMultipleClickListener

import androidx.leanback.widget.HeaderItem

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ActivityUtils

import app.utils.vimeoPlaylistRequest

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.HomeDetailDataModel
import org.cylebex.arch.model.HomeModel
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.views.MyImageView

/**
 * 主页多个分类的视频列表界面
 */
class HomeMultipleFragment : BaseVideoFragment() {
    companion object {
        /**
         * Used both as the first list position and as the size assumed when the video list is
         * null.
         */
        const val INITIAL_INDEX = 0
    }

    var isLoadRequested = false // 是否已请求加载数据的标志（避免重复加载）
    var hasCachedData = false    // 是否已检测到缓存数据的标志
    /**
     * Created lazily by populateRows and reused after that, so its rows are cleared and rebuilt
     * rather than the fragment being replaced.
     */
    var videoBrowseFragment: VideoBrowseFragment? = null

    /**
     * Replaced in initViews by the "videoListBean" argument; each element's position is its key in
     * resultBuffer and its row header id.
     */
    var videoListBeans: List<HomeModel.ListBean.VideoListBean>? = ArrayList()

    // 结果是否全部为空；为 true 时不填充列表，并显示错误状态
    var isLoading = true

    override fun onResume() {
        super.onResume()
        // Only non-TV devices refresh the existing rows when they come back to this screen.
        if (!App.instance.isTv()) {
            videoBrowseFragment?.refreshRowItems()
        }
    }

    override fun initViews() {
        videoListBeans = arguments?.getParcelableArrayList("videoListBean")

        val loadingLayout = requireView().findViewById<LoadingLayout>(R.id.loading_layout)
        loadingLayout.apply {
            // Retry from the error or no-network buttons goes through this listener, which
            // receives this fragment.
            noDelayRetryListener = HomeMultipleClickListener(this@HomeMultipleFragment)
            // 设置错误和无网状态下按钮方向键焦点
            setNextFocusUp(R.id.tab_layout, errorButton, noWifiButton)
            setNextFocusStart(R.id.menu_rl, errorButton, noWifiButton)
        }
    }

    // 获取视图焦点头部
    override fun getHeaderView(): View? {
        // While the loading layout shows a button (error or no network), focus should move to that
        // button; otherwise it should move to the browse container.
        val loadLayout = requireView().findViewById<LoadingLayout>(R.id.loading_layout)
        return when (loadLayout.currentShowButton) {
            null -> view?.findViewById(R.id.fl_video_browse)
            else -> loadLayout.currentShowButton
        }
    }

    override fun loadData() {
        // When visible, this branch only re-checks the buffered results; the cache read and the
        // network refresh happen in the other branch.
        if (isUserVisible) {
            if (isLoading) {
                // Stays true until some result with videos arrives.
                isLoading = allResultsEmpty()
            }
            if (isLoading) {
                requireView().findViewById<LoadingLayout>(R.id.loading_layout).updateNetworkState()
            }
        } else {
            if (!isLoadRequested) {
                // Guarded so the cache is read only once per fragment instance; later calls go
                // straight to refreshData.
                isLoadRequested = true
                val videoListBeanSize = videoListBeans?.size ?: INITIAL_INDEX
                if (videoListBeanSize > 0) {
                    for (index in INITIAL_INDEX until videoListBeanSize) {
                        val cacheKey = videoListBeans?.get(index)?.videoId.toString()
                        val cache = VideoListCacheWriter(cacheKey).read()
                        when {
                            // A missing cache still fills the position with an empty model, so the
                            // position counts as answered but produces no row.
                            cache.isNullOrEmpty() -> {
                                resultBuffer[index] =
                                    HomeDetailDataModel("", "", 1, mutableListOf())
                            }

                            else -> {
                                // The flag is never cleared, so a single cached entry is enough to
                                // show content below.
                                hasCachedData = true
                                val videoListModel: VideoListModel = GsonUtils.fromJson(
                                    cache,
                                    VideoListModel::class.java
                                )
                                resultBuffer[index] =
                                    HomeDetailDataModel(
                                        cacheKey,
                                        videoListBeans?.get(index)?.title.toString(),
                                        videoListModel.nextPageToken,
                                        videoListModel.list
                                    )
                            }
                        }
                    }
                }
                // Cached rows are shown at once, before the network requests started below have
                // answered.
                if (hasCachedData) {
                    requireView().findViewById<LoadingLayout>(R.id.loading_layout).showContent()
                    isLoading = allResultsEmpty()
                    populateRows()
                }
            }
            // Runs on every call in this branch, replacing the cached results with fresh ones.
            refreshData()
        }
    }

    /**
     * Keys are entry positions in videoListBeans; because keys are distinct, a size equal to the
     * list size means every request has answered.
     */
    val resultBuffer = HashMap<Int, HomeDetailDataModel>()

    /**
     * 填充视频列表到界面中
     */
    fun populateRows() {
        // No rows are built while every result is empty.
        if (isLoading) return
        val fragment = videoBrowseFragment ?: VideoBrowseFragment().also {
            videoBrowseFragment = it
        }
        fragment.detailCache.clear()
        fragment.rowsAdapter.clear()
        resultBuffer.forEach { (index, detailModel) ->
            fragment.detailCache[index] = detailModel
        }
        // Sorting the keys keeps the rows in the order of videoListBeans, whichever request
        // answered first.
        for (index in fragment.detailCache.keys.sorted()) {
            val listRowAdapter = ArrayObjectAdapter(fragment.presenterSelector)
            val detailModel = fragment.detailCache[index]
            val mList = detailModel?.gospelVideoList
            if (detailModel == null || mList.isNullOrEmpty()) {
                continue
            }
            val title = detailModel.title
            // A row holds at most 10 videos plus a "more" item. With 25 videos, items 0 to 9 are
            // videos and item 10 is a GospelVideo with id "id_expend_more" that carries the row
            // title. With exactly 10 videos, all 10 are added and there is no extra item.
            if (mList.size > 10) {
                for (i in 0 until 10) {
                    listRowAdapter.add(i, mList[i])
                }
                listRowAdapter.add(
                    10,
                    GospelVideo(
                        "id_expend_more",
                        title,
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                )
            } else {
                listRowAdapter.addAll(0, mList)
            }
            // The header id is the entry position, which matches the detailCache key.
            val header = HeaderItem(index.toLong(), title)
            fragment.rowsAdapter?.let {
                val listRow = ListRow(header, listRowAdapter)
                it.add(it.size(), listRow)
            }
        }
        // Places the browse fragment into fl_video_browse through the child fragment manager.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fl_video_browse, fragment)
        }.commit()
    }

    /**
     * 判断结果映射中所有值的 gospelVideoList 是否都为空
     */
    fun allResultsEmpty(): Boolean {
        // all on an empty collection is true, so an empty buffer counts as all empty.
        return resultBuffer.values.all { item ->
            val gospelVideoList = item.gospelVideoList
            gospelVideoList.isNullOrEmpty()
        }
    }

    fun refreshData() {
        // Clearing restarts the completion count for this round of requests; rows already built
        // from the cache stay until the next populateRows.
        resultBuffer.clear()
        // The spinner shows only while nothing is displayed yet, so refreshing over cached rows
        // keeps those rows visible.
        if (isLoading && !videoListBeans.isNullOrEmpty()) {
            requireView().findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
        }
        videoListBeans?.forEachIndexed { index, videoList ->
            val videoId = videoList.videoId.toString()
            val videoListCache = VideoListCacheWriter(videoId)
            vimeoPlaylistRequest {
                onStart = {}
                load {
                    // Always asks for page 1 of each album.
                    AppClient.service.getVimeoAlbums(videoId, 1)
                }
                // A failed request stores an empty model, so the position still counts toward
                // completion.
                onError = { _, _ ->
                    resultBuffer[index] = HomeDetailDataModel("", "", 1, mutableListOf())
                    if (resultBuffer.size == videoListBeans?.size) {
                        // Only the answer that fills the last position decides between error and
                        // content, whichever callback it arrives through.
                        isLoading = allResultsEmpty()
                        // Skipped when the fragment's view no longer exists by the time the answer
                        // arrives.
                        if (view?.findViewById<LoadingLayout>(R.id.loading_layout) != null) {
                            when (isLoading) {
                                true -> showError()
                                false -> showContent()
                            }
                        }
                    }
                }
                // The response is cached as JSON under the video id, the same key the cache read
                // in loadData uses.
                onSuccess = {
                    isUserVisible = true
                    val cacheVideoModel = GsonUtils.toJson(it)
                    videoListCache.write(cacheVideoModel)
                    val homeDetailDataModel = HomeDetailDataModel(
                        videoId,
                        videoList.title.toString(),
                        it.nextPageToken,
                        it.list
                    )
                    resultBuffer[index] = homeDetailDataModel
                    if (resultBuffer.size == videoListBeans?.size) {
                        isLoading = allResultsEmpty()
                        if (view?.findViewById<LoadingLayout>(R.id.loading_layout) != null) {
                            when (isLoading) {
                                true -> showError()
                                false -> showContent()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新焦点视图
     */
    fun updateFocusViews() {
        // Both views are looked up on the top activity and may be absent; the null-checked calls
        // below skip any that are missing.
        val tabLayout = ActivityUtils.getTopActivity().findViewById<AndTvTabLayout?>(R.id.tab_layout)
        val menuRl = ActivityUtils.getTopActivity().findViewById<MyImageView?>(R.id.menu_rl)
        val headerView = getHeaderView()
        tabLayout?.setNextFocusDownView(headerView)
        menuRl?.nextFocusRightView = headerView
    }

    /**
     * 显示内容
     */
    fun showContent() {
        // populateRows returns early while isLoading is true, so rows are rebuilt only when some
        // result has videos.
        view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showContent()
        populateRows()
        updateFocusViews()
    }

    /**
     * 显示错误
     */
    fun showError() {
        // Shows the error or no-network state; its button then becomes the focus target through
        // getHeaderView.
        view?.findViewById<LoadingLayout>(R.id.loading_layout)?.updateNetworkState()
        updateFocusViews()
    }

    override fun getLayoutId(): Int = R.layout.fragment_exhibition_list
}
