package org.cylebex.cagtv.phone.home

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.listeners.BannerClickListener
import app.home.listeners.FeaturedRefreshListener
import app.home.listeners.FeaturedRetryClickListener
import app.home.listeners.FeaturedVideoClickListener
import app.home.listeners.SingleListAdapterItemFactory
import app.locale.LocaleHelper
import app.utils.isNextPageToken
import app.ui.banner.holder.ItemBinder
import app.utils.AppUtils
import com.blankj.utilcode.util.PreferencesDelegate
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.utils.bindVideo
import app.config.ApiConfig
import org.cylebex.arch.api.util.requestVideoPlayList
import org.cylebex.arch.base.ViewHolder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.HomeModel
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.arch.views.mzbanner.MZBannerView
import org.cylebex.cagtv.home.BannerOrderComparator
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BaseLazyFragment
import org.cylebex.cagtv.phone.views.RecyclerView2

/**
 * Featured page of the home tabs: banner on top, then the videos of the category's list.
 */
class FeaturedFragment : BaseLazyFragment() {
    private val imageUrl: String by PreferencesDelegate("imageUrl${LocaleHelper.instance.getApiLanguage2()}", "")
    var videoListBeans: List<HomeModel.ListBean.VideoListBean>? = null
    var banners: List<HomeModel.ListBean.BannerBean> = emptyList()
    val videoList = ArrayList<GospelVideo>()
    val playlist: ArrayList<GospelVideo> get() = videoList
    var pageToken = ""
    var pendingRefresh = false
    var loading = false

    override fun getLayoutId() = R.layout.p_fragment_single_list

    override fun initViews() {
        videoListBeans = requireArguments().getParcelableArrayList("videoListBean")
        banners = requireArguments().getParcelableArrayList<HomeModel.ListBean.BannerBean>("bannerBean")
            ?.sortedWith(BannerOrderComparator()) ?: emptyList()
        view?.findViewById<LoadingLayout>(R.id.ll_loading)?.setRetryClickListener(FeaturedRetryClickListener(this))
        view?.findViewById<RecyclerView2>(R.id.rv_list)?.layoutManager = createLayoutManager()
        view?.findViewById<SmartRefreshLayout>(R.id.layout_smart_refresh)?.setOnLoadMoreListener(FeaturedRefreshListener(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.findViewById<RecyclerView2>(R.id.rv_list)?.apply {
            layoutManager = createLayoutManager()
            adapter?.notifyDataSetChanged()
        }
    }

    override fun lazyLoad() {
        loadFeatured(videoListBeans?.firstOrNull()?.videoId ?: "", false)
    }

    /**
     * @param videoListId id of the category's video list, empty when the page holds only a banner.
     * @param loadMore    next page instead of a reload.
     */
    fun loadFeatured(videoListId: String, loadMore: Boolean) {
        if (videoListId.isEmpty()) {
            showBannerOnly()
            return
        }
        if (loading) {
            if (!loadMore) pendingRefresh = true
            return
        }
        if (!loadMore) pageToken = firstPageToken(videoListId)
        loadVideoList(videoListId, loadMore)
    }

    fun loadVideoList(videoListId: String, loadMore: Boolean = false) {
        if (!loadMore) pageToken = firstPageToken(videoListId)
        val rvList = view?.findViewById<RecyclerView2>(R.id.rv_list)
        if ((rvList?.adapter?.itemCount ?: 0) == 0) {
            view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showLoading()
        }
        loading = true
        requestVideoPlayList(videoListId, pageToken, { model ->
            loading = false
            if (pendingRefresh && loadMore) {
                pendingRefresh = false
                loadVideoList(videoListId)
                return@requestVideoPlayList
            }
            pendingRefresh = false
            if (!loadMore) videoList.clear()
            videoList.addAll(model.list)
            pageToken = if (TextUtils.isDigitsOnly(videoListId)) model.nextPageToken.toString() else model.nextPageTokenStr ?: ""
            val loadingLayout = view?.findViewById<LoadingLayout>(R.id.ll_loading)
            if (videoList.isEmpty() && banners.isEmpty()) loadingLayout?.showEmpty() else loadingLayout?.showContent()
            val list = view?.findViewById<RecyclerView2>(R.id.rv_list)
            if (list?.adapter == null) {
                list?.adapter = SingleListAdapter()
            } else {
                list.adapter?.notifyDataSetChanged()
            }
            val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.layout_smart_refresh)
            refreshLayout?.finishLoadMore()
            if (!pageToken.isNextPageToken()) refreshLayout?.finishLoadMoreWithNoMoreData()
        }) { code, message ->
            loading = false
            FeaturedFragmentRefreshDataClosure2(loadMore, this, videoListId)(code, message)
        }
    }

    private fun showBannerOnly() {
        val loadingLayout = view?.findViewById<LoadingLayout>(R.id.ll_loading)
        if (banners.isEmpty()) {
            lazyLoaded = false
            loadingLayout?.updateNetworkState()
        } else {
            loadingLayout?.showContent()
            val rvList = view?.findViewById<RecyclerView2>(R.id.rv_list)
            if (rvList?.adapter == null) rvList?.adapter = SingleListAdapter()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.layout_smart_refresh)?.finishLoadMoreWithNoMoreData()
    }

    private fun firstPageToken(videoListId: String) = if (TextUtils.isDigitsOnly(videoListId)) "1" else ""

    private fun createLayoutManager(): RecyclerView.LayoutManager {
        return if (AppUtils.isPadDiffDevice()) {
            GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = if (position == 0 && banners.isNotEmpty()) 2 else 1
                }
            }
        } else {
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    inner class SingleListAdapter : RecyclerView.Adapter<ViewHolder>() {
        private val hasBanner get() = banners.isNotEmpty()

        override fun getItemViewType(position: Int) = if (position == 0 && hasBanner) TYPE_BANNER else TYPE_VIDEO

        override fun getItemCount() = videoList.size + if (hasBanner) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType == TYPE_BANNER) {
                val bannerView = MZBannerView<HomeModel.ListBean.BannerBean>(parent.context)
                bannerView.id = R.id.mz_banner
                bannerView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (parent.width.takeIf { it > 0 } ?: parent.resources.displayMetrics.widthPixels) * 9 / 16
                )
                return ViewHolder(bannerView)
            }
            return ViewHolder(layoutInflater.inflate(R.layout.p_item_video_h, parent, false))
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_BANNER) {
                val bannerView = holder.itemView as MZBannerView<HomeModel.ListBean.BannerBean>
                bannerView.setPages(banners, SingleListAdapterItemFactory(this))
                bannerView.start()
                return
            }
            val item = videoList[position - if (hasBanner) 1 else 0]
            holder.bindVideo(item)
            holder.itemView.setOnClickListener(FeaturedVideoClickListener(item, this@FeaturedFragment))
        }

        inner class SingleListItemBinder : ItemBinder<HomeModel.ListBean.BannerBean> {
            private var imageView: ImageView? = null

            override fun createView(context: Context): View {
                return ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView = this
                }
            }

            override fun bind(context: Context, position: Int, data: HomeModel.ListBean.BannerBean) {
                val target = imageView ?: return
                Glide.with(context)
                    .load(ApiConfig.getServerApi() + imageUrl + data.imageName)
                    .placeholder(R.drawable.p_ic_default_banner)
                    .error(R.drawable.p_ic_default_banner)
                    .into(target)
                target.setOnClickListener(BannerClickListener(data))
            }
        }
    }

    companion object {
        const val TYPE_BANNER = 0
        const val TYPE_VIDEO = 1
    }
}
