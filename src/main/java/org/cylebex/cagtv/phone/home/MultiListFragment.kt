/*
 * Shows a home tab made of several titled video lists, each filled by a separate playlist request
 * and loaded a page of lists at a time as the user pulls to load more. loadVideos requests every
 * list of the current page and stores each reply in pageResults under its videoList index.
 * onPageLoaded waits until the whole page has replied, then appends the results to the outer
 * adapter and advances the Pager. Each outer row builds a MultiChildAdapter whose item count and
 * cell width depend on tablet size, orientation and the listId's entry in expandedMap.
 */
package org.cylebex.cagtv.phone.home

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.setViewWidth
import app.home.listeners.CategoryHolderClickListener
import app.home.listeners.MultiListClickListener
import app.home.listeners.MultiListRefreshListener
import app.home.listeners.VideoClickListener
import app.home.listeners.VideoListOpenClickListener
import com.blankj.utilcode.util.NetworkUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.utils.dpToPx
import app.utils.getResString
import app.utils.isLargeScreen
import app.utils.isTablet
import app.utils.screenWidth
import app.utils.hideView
import app.utils.ToastUtils
import kotlinx.android.synthetic.main.p_fragment_single_list.*
import kotlinx.android.synthetic.main.p_layout_item_title_list.*
import app.utils.ImageLoader
import app.utils.requestVideoPlayList
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseListAdapter
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.HomeModel
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils2
import org.cylebex.arch.model.diffutill.VideoListModelDiffUtils
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BaseLazyFragment
import org.cylebex.cagtv.phone.views.RecyclerView2

class MultiListFragment : BaseLazyFragment() {
  /**
   * Replies for the page in flight, keyed by videoList index; cleared when each page load starts.
   */
  val pageResults = SparseArray<VideoListModel>()
  lateinit var videoList: List<HomeModel.ListBean.VideoListBean>
  lateinit var pager: Pager
  /**
   * Blocks a new page load until the current page has been handled by onPageLoaded.
   */
  var loading = false
  val multiAdapter: MultiListAdapter by lazy { MultiListAdapter() }
  val itemDecoration: ItemBottomExtraDecoration by lazy(MultiListFragmentDp8ItemBottomExtraDecorationClosure2)
  /**
   * Per-listId expanded flag; the row button visibility and MultiChildAdapter.getItemCount both
   * read it to choose between the collapsed and expanded item caps.
   */
  var expandedMap = hashMapOf<String, Boolean>()

  @SuppressLint("MissingPermission")
  override fun onResume() {
    super.onResume()
    // Re-requests only rows whose list came back empty, and only while online and after the
    // adapter has been attached.
    if (rv_list?.adapter != null && NetworkUtils.isConnected()) {
      multiAdapter.data.forEachIndexed { index, videoListModel ->
        if (videoListModel.list.isEmpty()) {
          requestVideoPlayList(videoListModel.listId, success = MultiListFragmentOnResumeClosure1x1(videoListModel, this, index))
        }
      }
    }
  }

  override fun getLayoutId(): Int = R.layout.p_fragment_single_list

  override fun initViews() {
    ll_loading.setRetryClickListener(MultiListClickListener(this))
    // Sets a 10dp top padding and keeps the layout's existing bottom padding.
    rv_list.apply { setPadding(0, dpToPx(10f), 0, paddingBottom) }
    rv_list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    // A missing argument gives an empty list, so lazyLoad then shows the network state instead of
    // loading.
    videoList = requireArguments().getParcelableArrayList<HomeModel.ListBean.VideoListBean>("videoListBean") ?: ArrayList()
    // Counts lists, not videos: 4 lists per page on tablets, 3 otherwise.
    pager = Pager(videoList.size, if (isTablet()) 4 else 3)
    layout_smart_refresh.setOnLoadMoreListener(MultiListRefreshListener(this))
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    rv_list.adapter?.notifyDataSetChanged()
  }

  override fun lazyLoad() {
    if (videoList.isEmpty()) {
      ll_loading?.updateNetworkState()
    } else {
      loadVideos(true)
    }
  }

  /**
   * 加载视频信息.
   *
   * @param forceRefresh 无网络时是否仍然请求.
   */
  @SuppressLint("MissingPermission")
  fun loadVideos(forceRefresh: Boolean) {
    // Offline without forceRefresh: no request is sent, and the pending load-more is closed.
    if (!NetworkUtils.isConnected() && !forceRefresh) {
      if (multiAdapter.data.isEmpty()) {
        ll_loading.updateNetworkState()
      } else {
        // Calls showContent only when at least one of the loading layout's first three children is
        // visible.
        val isShowNetworkWarn = ll_loading.getChildAt(0).visibility == View.GONE &&
                ll_loading.getChildAt(1).visibility == View.GONE &&
                ll_loading.getChildAt(2).visibility == View.GONE
        if (!isShowNetworkWarn) {
          ll_loading.showContent()
        }
      }
      layout_smart_refresh.finishLoadMore()
      return
    }
    if (!loading) {
      loading = true
      pageResults.clear()
      val pageNo = pager.pageIndex
      val pageSize = pager.pageSize
      val total = pager.total
      // The last page may be partial. With total 7 and pageSize 3, page 2 gives 9 > 7, so its size
      // is 7 - 6 = 1.
      val currentPageSize = if ((pageNo + 1) * pageSize <= total) pageSize else total - (pageNo) * pageSize
      // onPageLoaded compares the reply count against this value to know when the page is
      // complete.
      pager.currentPageSize = currentPageSize
      val pageRange = pageNo * pageSize until pageNo * pageSize + currentPageSize
      pageRange.forEach { index ->
        if (rv_list.adapter == null || rv_list.adapter?.itemCount == 0) {
          ll_loading.showLoading()
        }
        requestVideoPlayList(
            videoList[index].videoId.toString(),
            success = {
              it.listId = videoList[index].videoId.toString()
              pageResults.put(index, it)
              onPageLoaded(this)
            },
            error = { _, _ ->
              requestVideoPlayList(
                  videoList[index].videoId.toString(),
                  success = MultiListFragmentRefreshDataClosure2x1(this, index),
                  error = MultiListFragmentRefreshDataClosure2x2(this, index)
              )
            }
        )
      }
    }
  }

  companion object {
    fun onPageLoaded(fragment: MultiListFragment) {
      fragment.apply {
        val pager = pager
        val requestPageSize = pageResults.size()
        val realRequestSize = pager.currentPageSize
        // Every reply calls this method, and all but the last return here. With currentPageSize 3,
        // the third reply passes.
        if (realRequestSize != requestPageSize) return
        loading = false
        ll_loading?.showContent()
        var hasContent = false
        pageResults.forEach { _, value ->
          if (value.list.isNotEmpty()) {
            hasContent = true
          }
        }
        // An empty first page shows the network state and clears lazyLoaded so the tab can load
        // again. The page index is not advanced, so the same page is requested next time.
        if (pager.pageIndex == 0) {
          if (!hasContent) {
            ll_loading?.updateNetworkState()
            lazyLoaded = false
            return
          }
        } else if (!hasContent) {
          if (NetworkUtils.isConnected()) {
            ToastUtils.showToast(getResString(R.string.app_load_error, requireContext()))
          } else {
            ToastUtils.showToast(getResString(R.string.search_no_wifi_retry, requireContext()))
          }
        }
        layout_smart_refresh?.finishLoadMore()
        // SparseArray iterates in ascending key order, so rows follow videoList order.
        val pagingVideos = mutableListOf<VideoListModel>().apply { pageResults.forEach { _, v -> add(v) } }
        // The adapter is attached only when the first page arrives, which is what onResume's
        // adapter check depends on.
        if (rv_list?.adapter == null) {
          rv_list?.adapter = multiAdapter
        }
        if (rv_list?.adapter != null) {
          (rv_list.adapter as MultiListAdapter).addItems(pagingVideos)
        }
        // With total 7 and pageSize 3, pageCount is 3, so load-more is closed after the third
        // page.
        pager.pageIndex++
        if (pager.pageIndex >= pager.pageCount) {
          layout_smart_refresh?.finishLoadMoreWithNoMoreData()
        }
        loading = false
      }
    }

    /**
     * Start from 0.
     */
    const val START_INDEX = 0
  }

  inner class MultiListAdapter : BaseListAdapter<VideoListModel>(VideoListModelDiffUtils()) {
    override fun getLayoutId() = R.layout.p_layout_item_title_list

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
      val item = data[i]
      // The title is read from videoList by adapter position, which relies on rows being appended
      // in videoList order.
      holder.tv_category_title.visibility = if (videoList.size > 1) View.VISIBLE else View.GONE
      holder.tv_category_title.text = videoList[i].title
      holder.iv_category_more.setOnClickListener(CategoryHolderClickListener(this@MultiListFragment, item, holder))
      val onClickListener = VideoListOpenClickListener(this@MultiListFragment, item, i)
      holder.tv_show_all.setOnClickListener(onClickListener)
      holder.tv_category_more.setOnClickListener(onClickListener)
      // 列表初始化
      if (isTablet()) {
        // With five or more lists, each row becomes a horizontal strip capped at 16 items and can
        // only be opened through tv_category_more.
        if (videoList.size >= 5) {
          holder.rv_category_list.apply {
            layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
          }
          holder.iv_category_more.hideView()
          holder.tv_show_all.hideView()
          holder.tv_category_more.visibility = if (item.list.size > 16) View.VISIBLE else View.GONE
        } else {
          holder.rv_category_list.apply {
            // Grid layout on tablets. GridLayoutManager extends LinearLayoutManager, so
            // MultiChildAdapter's cast still holds.
            layoutManager = GridLayoutManager(context, if (isLargeScreen()) 4 else 3)
          }
          holder.tv_category_more.hideView()
          // These thresholds match getItemCount: the expand button shows only while collapsed and
          // more than the collapsed cap (8 or 6) exists. The show-all button shows only while
          // expanded and more than the expanded cap (16 or 12) exists.
          holder.iv_category_more.visibility = if (expandedMap[item.listId] == true || item.list.size <= if (isLargeScreen()) 8 else 6) View.GONE else View.VISIBLE
          holder.tv_show_all.visibility = if (expandedMap[item.listId] == true && item.list.size > if (isLargeScreen()) 16 else 12) View.VISIBLE else View.GONE
        }
      } else {
        holder.rv_category_list.apply {
          layoutManager = LinearLayoutManager(context)
        }
        // Removed before it may be re-added, so recycled holders never carry the decoration twice,
        // and horizontal rows never keep it.
        holder.rv_category_list.removeItemDecoration(itemDecoration)
        if (videoList.size >= 5) {
          holder.rv_category_list.apply {
            (layoutManager as LinearLayoutManager).orientation = RecyclerView.HORIZONTAL
          }
          holder.iv_category_more.hideView()
          holder.tv_show_all.hideView()
          // Matches the phone horizontal cap of 8 items in getItemCount.
          holder.tv_category_more.visibility = if (item.list.size > 8) View.VISIBLE else View.GONE
        } else {
          holder.rv_category_list.apply {
            (layoutManager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
          }
          holder.tv_category_more.hideView()
          // Phone vertical caps are 5 items collapsed and 10 expanded, and both buttons follow
          // those numbers.
          holder.tv_show_all.visibility =
              if (expandedMap[item.listId] == true && item.list.size > 10)
                View.VISIBLE
              else
                View.GONE
          holder.iv_category_more.visibility =
              if (expandedMap[item.listId] == true || item.list.size <= 5)
                View.GONE
              else
                View.VISIBLE
          // An index of -1 appends the decoration after any existing ones.
          holder.rv_category_list.addItemDecoration(itemDecoration, -1)
        }
      }
      // A new child adapter is built on every bind, so expanding a list takes effect when the row
      // is rebound.
      holder.rv_category_list.adapter = MultiChildAdapter().also {
        it.listId = item.listId
        // The token source depends on ArchApp.enabled: nextPageToken is converted to text, or
        // nextPageTokenStr is used with an empty-string fallback.
        it.nextPageToken = if (ArchApp.enabled) {
          item.nextPageToken.toString()
        } else {
          item.nextPageTokenStr ?: ""
        }
        it.setItems(item.list as MutableList<GospelVideo>)
      }
    }

    override fun bindItem(holder: ViewHolder, item: VideoListModel) {
      item as VideoListModel
    }
  }

  inner class MultiChildAdapter(differ: GospelVideoDiffUtils2 = GospelVideoDiffUtils2()) : BaseListAdapter<GospelVideo>(differ) {
    /**
     * Set when the adapter is attached, which happens after the layout manager is assigned in
     * onBindViewHolder, so onCreateViewHolder sees the final orientation.
     */
    var isHorizontal = false
    var listId: String = ""
    var nextPageToken = ""
    override fun getLayoutId(): Int = R.layout.p_item_video

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val vh = super.onCreateViewHolder(parent, viewType)
      if (!isTablet()) {
        if (isHorizontal) {
          // On phones, horizontal cells are 0.618 of the screen width plus 16dp. At a width of
          // 1080px that is 667px plus 16dp.
          val width = (0.618f * screenWidth()).toInt()
          vh.itemView.setViewWidth(width + dpToPx(16f))
        } else {
          val width = (screenWidth() - dpToPx(16f))
          vh.itemView.setViewWidth(width)
        }
      }
      return vh
    }

    override fun getItemCount(): Int {
      val maxItemCount = when {
        isTablet() -> {
          // This is the collapsed cap. Tablet horizontal rows show 16 items, and tablet grids show
          // two rows of 4 or 3 items.
          if (isHorizontal) 16 else if (isLargeScreen()) 8 else 6
        }
        else -> if (isHorizontal) 8 else 5
      }
      val maxExpandedItemCount = when {
        isTablet() -> if (isLargeScreen()) 16 else 12
        else -> 10
      }
      // The data size is clipped to the cap, so a list of 3 shows 3 items and a collapsed phone
      // vertical list of 20 shows 5.
      return if (expandedMap[listId] == true) minOf(maxExpandedItemCount, super.getItemCount()) else minOf(maxItemCount, super.getItemCount())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
      // The cast works for both LinearLayoutManager and GridLayoutManager.
      isHorizontal = (recyclerView.layoutManager as LinearLayoutManager).orientation == RecyclerView.HORIZONTAL
    }

    override fun bindItem(holder: ViewHolder, item: GospelVideo) {
      item as GospelVideo
      if (isTablet()) {
        // Splits the screen minus 72dp among 4 or 3 columns. For a 1600px screen at density 2:
        // (1600 - 144) / 4 = 364px.
        val width = (screenWidth() - dpToPx(72f)) / if (isLargeScreen()) 4 else 3
        holder.itemView.setViewWidth(width)
        ImageLoader.load(holder, item, width)
      } else {
        // On phones, width 0 is passed because cell width is already set in onCreateViewHolder.
        ImageLoader.load(holder, item, 0)
      }
      holder.itemView.setOnClickListener(VideoClickListener(this, item))
    }
  }

  inner class Pager(val total: Int, val pageSize: Int) {
    // 页数向上取整
    var pageCount = total / pageSize + ((total % pageSize).takeIf { it == 0 } ?: 1)
    var pageIndex: Int = 0
    /**
     * Size of the page currently in flight, set by loadVideos.
     */
    var currentPageSize: Int = 0
  }
}
