/*
 * Shows one home tab as a vertical RecyclerView with up to three rows (a banner, a title and a
 * grid of videos), all built by the inner PageAdapter. initViews reads the tab's video list and
 * banner beans from the fragment arguments, sorts the banners and turns them into image URLs.
 * loadData fills allVideos and gospelVideos once from a cached JSON list, binds the adapter, then
 * starts a fetch job through fetchVideoList. Whether imageUrls is empty shifts every later row by
 * one, so getItemCount, getItemViewType, getContentViewHolder and notifyTitleChanged must all
 * follow the same rule. getHeaderView picks the first focus target below the tab bar, and
 * linkFocusToTabs wires the tab bar, search icon and settings icon to it.
 */
package org.cylebex.cagtv.home

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridPresenter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiConfig
import app.utils.VideoListCacheWriter
import app.locale.LocaleHelper
import app.utils.disableFocus
import app.utils.setNextFocusStart
import app.utils.setNextFocusUp
import app.guide.GuideCondition
import app.home.ui.BannerPageListener
import app.home.ui.BannerViewCreator
import app.home.ui.HomePageClickListener
import app.home.ui.HomePageRunnable
import com.androidTv.tabLayout.AndTvTabLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PreferencesDelegate
import app.utils.AppUtils
import java.util.Collections
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ActivityUtils
import app.utils.setHorizontalMargin
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.HomeModel
import org.cylebex.arch.model.VideoListModel
import org.cylebex.arch.model.diffutill.GospelVideoDiffUtils
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.arch.views.mzbanner.MZBannerView
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.search.SearchItemRootView
import org.cylebex.cagtv.search.SearchVerticalGridPresenter
import org.cylebex.cagtv.views.MyImageView
import kotlinx.coroutines.Job
import app.utils.ImageLoader

class HomePageFragment : BaseVideoFragment(), GuideCondition {

    /**
     * Gates fetchVideoList: when false, that method only sets the adapter's refreshing flag and
     * launches no job.
     */
    var autoRefresh = true
    var layoutManager: ScrollLinearLayoutManager? = null
    var titleView: View? = null
    var page = 1
    /**
     * Taken from the first video list bean; a null list or null id gives the text "null" through
     * toString, not an empty string.
     */
    var videoId = ""
    var videoListBeans: List<HomeModel.ListBean.VideoListBean>? = ArrayList()
    var bannerBeans: List<HomeModel.ListBean.BannerBean>? = ArrayList()

    /**
     * Full banner image URLs in comparator order; an empty list means no banner row, so the title
     * and content rows move up one position.
     */
    var imageUrls: ArrayList<String>? = ArrayList()

    var gospelVideos: List<GospelVideo>? = ArrayList()
    /**
     * Videos read from the cache; getHeaderView and syncVideosToContent only act on the grid when
     * this is non-empty.
     */
    var allVideos = ArrayList<GospelVideo>()
    /**
     * Hash codes of gospelVideos lists already pushed into the grid, with 0 standing for a null
     * list, so that rebinding the content row does not reload the same list.
     */
    var boundListHashes = ArrayList<Long>()
    /**
     * Zero hides the title and content rows entirely (see getItemCount).
     */
    var totalResults = 0
    /**
     * Set once the cache held a non-empty list; fetchVideoList then skips the loading spinner for
     * a non-refresh fetch.
     */
    var hasVideos = false
    var refreshJob: Job? = null
    /**
     * Makes the cache read and the delayed runnable happen only on the first qualifying loadData
     * call of this fragment instance.
     */
    var cacheRequested = false
    var forceBind = false
    /**
     * Saved when the tab is hidden, recording whether the grid held focus, so focus can be handed
     * back to the grid when the tab is shown again.
     */
    var focusInContent = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_item
    }

    override fun initViews() {
        videoListBeans = arguments?.getParcelableArrayList("videoListBean")
        bannerBeans = arguments?.getParcelableArrayList("bannerBean")
        videoId = videoListBeans?.get(0)?.videoId.toString()
        // Preference keyed by API language, defaulting to empty; it supplies the path segment
        // between the server address and each banner image name.
        val imageUrl by PreferencesDelegate("imageUrl_" + LocaleHelper.getApiLanguage2(), "")

        bannerBeans?.let {
            if(it.isNotEmpty()){
                // Sorts the bean list in place before the URLs are built, so imageUrls and
                // bannerBeans share one order.
                Collections.sort(it, BannerOrderComparator())
                for(i in it.indices){
                    imageUrls?.add(ApiConfig.getServerApi() + imageUrl + it[i].imageName)
                }
            }
        }

        view?.findViewById<LoadingLayout>(R.id.loading_layout)!!.setNoDelayRetryListener(HomePageClickListener(this))
        // Kept in a field so its scrollEnabled flag can be switched later.
        layoutManager = ScrollLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = layoutManager
        setNextFocusStart(
            R.id.iv_search,
            view?.findViewById<LoadingLayout>(R.id.loading_layout)!!.errorButton,
            view?.findViewById<LoadingLayout>(R.id.loading_layout)!!.noWifiButton
        )
        setNextFocusUp(
            R.id.tv_home_tabLayout,
            view?.findViewById<LoadingLayout>(R.id.loading_layout)!!.errorButton,
            view?.findViewById<LoadingLayout>(R.id.loading_layout)!!.noWifiButton
        )
    }

    /**
     * 获取标签栏下方获焦的视图
     */
    override fun getHeaderView(): View? {
        // -1 is View.NO_ID, for which findViewById returns null, so the method returns null when
        // no branch finds a target.
        var nextFocusId = -1
        Log.d("Home", "getTabLayoutFocusDownView: banner" + "${bannerBeans?.size} allVideoList:$allVideos")

        when {
            // Banners take priority, checked on the beans rather than on imageUrls.
            bannerBeans?.isNotEmpty() == true -> nextFocusId = R.id.mz_banner
            allVideos.isNotEmpty() -> {
                val contentHolder = getContentViewHolder()
                // Only the grid view id is used; if the content row is not laid out yet the id
                // stays -1.
                val firstItemView = contentHolder?.gridViewHolder?.gridView
                if (firstItemView != null) {
                    nextFocusId = firstItemView.id
                }
            }
            else -> {
                // With no banners and no videos, focus goes to whichever retry button the loading
                // layout shows for the current connection state.
                nextFocusId = if (NetworkUtils.isConnected()) R.id.error_button else R.id.no_wifi_button
            }
        }

        return view?.findViewById(nextFocusId)
    }

    /**
     * 设置标签栏和导航栏联动获焦下方
     */
    fun linkFocusToTabs() {
        // Without a target the existing focus links are left untouched.
        val targetView = getHeaderView() ?: return
        // The tab layout is looked up in the top activity, while both icons are looked up in
        // mActivity.
        val tabLayout = ActivityUtils.getTopActivity().findViewById<AndTvTabLayout>(R.id.tv_home_tabLayout)
        tabLayout?.nextFocusDownView = targetView

        val ivSearch = mActivity?.findViewById<MyImageView>(R.id.iv_search)
        ivSearch?.nextFocusRightView = targetView
        mActivity?.findViewById<MyImageView>(R.id.iv_home_setting)?.nextFocusRightView = targetView
    }

    /**
     * 视频列表非空时，通知适配器刷新数据
     */
    fun syncVideosToContent() {
        // Nothing to refresh until refreshAdapter has attached an adapter and the content row is
        // laid out.
        if (view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter == null) return
        val holder = getContentViewHolder() ?: return
        if (allVideos.isNotEmpty()) {
            ImageLoader.loadProgress(allVideos)
            // Copies the grid adapter's current items, cast to GospelVideo, so loadProgress also
            // runs on the objects the grid actually shows.
            val adapterDataList = ArrayList<GospelVideo>()
            for (i in 0 until holder.getDataAdapter().size()) {
                adapterDataList.add(holder.getDataAdapter().get(i) as GospelVideo)
            }
            ImageLoader.loadProgress(adapterDataList)

            val gridAdapter = holder.gridViewHolder?.gridView?.adapter
            // The "refreshProgress" payload asks for a partial rebind of every grid item rather
            // than a full rebind.
            gridAdapter?.notifyItemRangeChanged(0, holder.getDataAdapter().size(), "refreshProgress")
        }
    }
    /**
     * Returns true when it consumes the guide check: on TV, with focus inside the list and the
     * grid past its first item, it resets the grid to item 0 and scrolls the outer list to
     * position 1.
     */
    override fun check(): Boolean {
        val contentRecyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)

        if (contentRecyclerView?.focusedChild != null && App.getInstance().isTv()) {
            val holder = getContentViewHolder()
            if (holder != null && holder.selectedPosition > 0) {
                holder.selectedPosition = 0
                holder.gridViewHolder?.gridView?.setSelectedPosition(0)

                view?.findViewById<RecyclerView>(R.id.recycler_view)!!.scrollToPosition(1)
                return true
            }
        }
        // Reached only when no reset happened; the check is then handed to ImageLoader and
        // reported as not consumed.
        ImageLoader.onGuideCheck(this)
        return false
    }

    /**
     * 切换标签列表时，同步视频列表数据
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (visible != isVisible) {
            visible = isVisible
        }
        if (visible) {
            // Restores focus to the grid on TV if the grid held it when the tab was last hidden.
            if (focusInContent && App.getInstance().isTv()) {
                getContentViewHolder()?.gridViewHolder?.gridView?.requestFocus()
            }
            syncVideosToContent()
        } else {
            // Records grid focus before hiding, read back by the visible branch above.
            val holder = getContentViewHolder()
            val hasFocus = holder?.gridViewHolder?.gridView?.focusedChild != null
            focusInContent = hasFocus
        }
    }

    override fun loadData() {
        // The cache-and-fetch path runs only while isUserVisible is false; otherwise the method
        // only checks whether to show the empty layout.
        if (!isUserVisible) {
            if(!cacheRequested){
                // 加载缓存
                cacheRequested = true
                // The cache is keyed by videoId; a null or empty cache leaves the lists as they
                // were.
                VideoListCacheWriter(videoId).getCache()?.let { cache ->
                    if (cache.isNotEmpty()) {
                        GsonUtils.fromJson(cache, VideoListModel::class.java).let {
                            if (!it.list.isNullOrEmpty()) {
                                hasVideos = true
                            }
                            totalResults = it.totalResults
                            gospelVideos = it.list
                            allVideos.clear()
                            allVideos.addAll(it.list)
                        }
                    }
                }
                // Binds or refreshes the rows with whatever the cache supplied before the network
                // result arrives.
                refreshAdapter(false)
                // Posts HomePageRunnable on the main thread 500 ms later.
                ThreadUtils.getMainHandler().postDelayed(HomePageRunnable(this), 500)
            }
            // Called on every such loadData call, not only the first.
            fetchVideoList(videoId,false)
        } else {
            showEmptyLayout()
        }
    }
    /**
     * 显示空视图
     */
    fun showEmptyLayout() {
        // Only when there is no banner and no result count, i.e. when getItemCount would return 0.
        if (imageUrls.isNullOrEmpty() && totalResults == 0) {
            view?.findViewById<LoadingLayout>(R.id.loading_layout)?.updateNetworkState()
            linkFocusToTabs()
        }
    }
    fun getBannerViewHolder(): PageAdapter.BannerViewHolder? {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        if (recyclerView?.adapter != null) {
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(0)
            if (viewHolder is PageAdapter.BannerViewHolder) {
                return viewHolder
            }
        }
        return null
    }

    fun getContentViewHolder(): PageAdapter.ContentViewHolder? {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        if (recyclerView?.adapter != null) {
            // With banners the rows are banner 0, title 1, content 2; without, title 0, content 1.
            // Returns null while that row is not laid out.
            val position = if (imageUrls.isNullOrEmpty()) 1 else 2
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(position)
            if (viewHolder is PageAdapter.ContentViewHolder) {
                return viewHolder
            }
        }
        return null
    }

    var adapter: PageAdapter? = null

    fun refreshAdapter(isTitle: Boolean) {
        if (adapter == null) {
            adapter = PageAdapter()
        }
        // Item animations are turned off so full and single-row notifications redraw rows in
        // place.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.itemAnimator = null
        // A title update wins; otherwise the first call attaches the adapter and later calls
        // rebind every row.
        when {
            isTitle -> notifyTitleChanged()
            view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter == null -> view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
            else -> view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
        }
    }
    /**
     * 拉取最新的视频列表数据并同步
     */
    fun fetchVideoList(id: String, isRefresh: Boolean) {
        // Set before any check, so the flag is updated even when no fetch starts; the content
        // row's next bind reads it.
        adapter?.refreshing = isRefresh
        if (autoRefresh) {
            if (id.isEmpty()) {
                return
            }
            if (!isRefresh && !hasVideos) {
                view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showLoading()
            }
            // Cancels any earlier job so only the latest request remains active.
            refreshJob?.let { it.cancel() }
            refreshJob = ImageLoader.launchJob(HomePageFragmentRefreshDataClosure(id, this, isRefresh))
        }
    }
    fun notifyTitleChanged() {
        // Uses the same index as getContentViewHolder, so this rebinds the content row: 1 without
        // banners, 2 with.
        val position = if (imageUrls.isNullOrEmpty()) 1 else 2
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyItemChanged(position)
    }

    override fun onResume() {
        super.onResume()
        if (isVisibleToUser()) {
            syncVideosToContent()
        }
        getBannerViewHolder()?.let {
            // Only resumes the banner when its row is currently laid out at position 0.
            it.bannerView.resume()
        }
    }
    inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var refreshing = false

        /**
         * No banners: 2 rows (title, content) if totalResults > 0, else 0. With banners: 3 rows,
         * or 1 (banner only) when totalResults is 0.
         */
        override fun getItemCount(): Int {
            return if (imageUrls.isNullOrEmpty()) {
                if (totalResults > 0) {
                    2
                } else {
                    0
                }
            } else {
                if (totalResults > 0) {
                    3
                } else {
                    1
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> BannerViewHolder(inflater.inflate(R.layout.item_home_page_banner,parent, false))
                1 -> TitleViewHolder(inflater.inflate(R.layout.item_home_page_title,parent, false))
                else ->  ContentViewHolder(inflater.inflate(R.layout.item_home_page_content,parent, false))
            }
        }

        /**
         * Types are 0 banner, 1 title, 2 content; with banners the position is the type, without
         * them position 0 is the title and any later position is content.
         */
        override fun getItemViewType(position: Int): Int {
            return if (imageUrls.isNullOrEmpty()) {
                when (position) {
                    0 -> 1
                    else -> 2
                }
            } else {
                position
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder){
                is BannerViewHolder -> {
                    // Pages are set and started only while the banner holds no data, so a rebind
                    // does not restart it.
                    if (holder.bannerView.dataList == null || holder.bannerView.dataList.size <= 0) {
                        holder.bannerView.setPages(imageUrls as List<Any>?, BannerViewCreator.instance)
                        holder.bannerView.start()
                    }
                }
                is TitleViewHolder -> {
                    titleView = holder.itemView.findViewById<TextView>(R.id.tv_title)
                    // The title has no side margins without a banner and 28 dp margins beside one.
                    if (imageUrls.isNullOrEmpty()) {
                        titleView?.let {
                            it.setHorizontalMargin(0)
                        }
                    } else {
                        titleView?.let {
                            it.setHorizontalMargin(AppUtils.dp2px(28F))
                        }
                    }
                    // Shows the first bean's title; a missing title shows as "null".
                    holder.itemView.findViewById<TextView>(R.id.tv_title)
                        .text = videoListBeans?.get(0)?.title.toString()
                }
                is ContentViewHolder -> {
                    (holder.itemView as SearchItemRootView).setTargetViewId(R.id.iv_search)

                    holder.itemView.findViewById<ProgressBar>(R.id.pb_bottom_progress).visibility = View.GONE
                    // A List's hashCode depends on its elements, so a new but equal list is also
                    // skipped; forceBind overrides the check for one bind and then clears itself.
                    if(!boundListHashes.contains((gospelVideos?.hashCode() ?: 0).toLong()) || forceBind){
                        forceBind = false
                        boundListHashes.add((gospelVideos?.hashCode() ?: 0).toLong())
                        // While refreshing, the new page is appended after the current items;
                        // otherwise the grid is cleared and refilled through the diff callback.
                        if(refreshing){
                            holder.getDataAdapter().addAll(holder.getDataAdapter().size(),gospelVideos)
                        }else{
                            holder.getDataAdapter().clear()
                            holder.getDataAdapter().setItems(gospelVideos, holder.diffUtils)
                        }
                    }
                    // -1 means no saved selection; check sets 0 and the grid is moved to the saved
                    // item on TV.
                    if (holder.selectedPosition != -1 && App.getInstance().isTv()) {
                        holder.gridViewHolder?.gridView?.setSelectedPosition(holder.selectedPosition)
                    }
                    // The refreshing flag applies to a single content bind only.
                    refreshing = false
                }
            }
        }

        inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            init {
                // On tablets the title gets 24 dp margins and, if the row is a TextView, the
                // text_size_16 dimension in pixels.
                if (App.getInstance().isTablet()) {
                    itemView.setHorizontalMargin(AppUtils.dp2px(24F))

                    (itemView as? TextView)?.apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            this@HomePageFragment.resources.getDimension(R.dimen.text_size_16))
                    }
                }
            }
        }

        inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private var initialPosition = 0
            val bannerView: MZBannerView<Any> = itemView.findViewById(R.id.mz_banner)

            init{
                itemView.disableFocus()
                val layoutParams = itemView.layoutParams
                // Height is (screen width - 304 dp) / 3.7 truncated; at 1920 px wide and density 1
                // that is 1616 / 3.7 = 436 px.
                layoutParams.height = ((AppUtils.getScreenWidth() - AppUtils.dp2px(304F))/3.7).toInt()
                bannerView.setBannerPageClickListener(BannerPageListener(this@HomePageFragment, this))
            }
        }
        /**
         * 内容RecyclerView的视图容器
         */
        inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            /**
             * -1 until a selection is saved; check resets it to 0.
             */
            var selectedPosition = -1
            /**
             * Renames the property getter on the JVM so it does not clash with the explicit
             * getDataAdapter function.
             */
            @get:JvmName("dataAdapterLazy")
            private val dataAdapter: ArrayObjectAdapter by lazy(
                HomePageFragmentPageAdapterContentViewHolderMDataAdapterClosure2
            )
            fun getDataAdapter(): ArrayObjectAdapter {
                return dataAdapter
            }

            val diffUtils: GospelVideoDiffUtils by lazy(
                HomePageFragmentPageAdapterContentViewHolderMGospelVideoDiffUtilsClosure2
            )
            val viewSelectedListener by lazy(
                HomePageFragmentPageAdapterContentViewHolderMViewSelectedListenerClosure2(this, this@HomePageFragment, itemView)
            )
            val itemClickListener: OnItemViewClickedListener by lazy(
                HomePageFragmentPageAdapterContentViewHolderMOnItemViewClickedListenerClosure2(this@HomePageFragment)
            )
            val gridPresenter: VerticalGridPresenter by lazy(
                HomePageFragmentPageAdapterContentViewHolderMGridPresenterClosure2(this)
            )
            var gridViewHolder: VerticalGridPresenter.ViewHolder? = null
            init{
                // The grid is built only when the result frame is still empty, so it is created
                // once per holder.
                if(itemView.findViewById<FrameLayout>(R.id.item_home_page_fl_result).childCount == 0) {
                    var layoutParams = itemView.layoutParams
                    App.getInstance()
                    // A shared content height below 1 counts as unset and is replaced by the
                    // screen height.
                    if (ArchApp.contentHeight < 1) {
                        ArchApp.contentHeight = AppUtils.getScreenHeight()
                    }
                    layoutParams.height = ArchApp.contentHeight
                    val gridViewHolder = (gridPresenter as SearchVerticalGridPresenter).onCreateViewHolder(itemView.findViewById<FrameLayout>(R.id.item_home_page_fl_result))
                    this.gridViewHolder = gridViewHolder
                    // Three columns share the screen width minus 152 dp; at 1920 px and density 1
                    // each is 1768 / 3 = 589 px.
                    gridViewHolder.gridView.setColumnWidth((AppUtils.getScreenWidth()-AppUtils.dp2px(152F))/3)
                    // Adding the grid and binding it to dataAdapter means later changes to that
                    // adapter show up in the grid without rebuilding it.
                    itemView.findViewById<FrameLayout>(R.id.item_home_page_fl_result).addView(gridViewHolder.view)
                    (gridPresenter as SearchVerticalGridPresenter).onBindViewHolder(gridViewHolder,getDataAdapter())
                }
            }
        }
    }

    /**
     * Lets the vertical list be frozen: with scrollEnabled false, vertical scrolling is refused
     * whatever the base manager allows.
     */
    class ScrollLinearLayoutManager : LinearLayoutManager {
        var scrollEnabled = true

        constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
        /**
         * Four-argument constructor matching the LinearLayoutManager constructor used when the
         * manager is created from XML attributes.
         */
        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

        override fun canScrollVertically(): Boolean {
            return scrollEnabled && super.canScrollVertically()
        }
    }

}
