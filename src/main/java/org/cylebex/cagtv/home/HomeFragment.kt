package org.cylebex.cagtv.home

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.guide.GuideCondition
import app.home.listeners.ListBeanOrderComparator
import app.home.ui.HomeFragmentObserver
import app.home.ui.HomeFragmentPageRunnable
import app.locale.LocaleHelper
import com.androidTv.tabLayout.AndTvTabLayout
import com.blankj.utilcode.util.PreferencesDelegate
import kotlinx.coroutines.launch
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.base.ViewPagerAdapter
import org.cylebex.arch.model.HomeModel
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.arch.views.rtlviewpager.RtlViewPager
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.MainActivity
import org.cylebex.cagtv.app.MainViewModel
import org.cylebex.cagtv.views.MyImageView

/**
 * 首页：分类标签 + 每个分类一页（含Banner的为 [HomePageFragment]，多个列表的为 [HomeMultipleFragment]）
 */
class HomeFragment : BaseFragment(), GuideCondition {

    companion object {
        @JvmField
        val companion = this

        // 上次请求首页数据的时间，为0时下次显示重新请求
        @JvmField
        var cacheRequested = 0L

        // 切换语言后首页需重新加载
        @JvmField
        var languageChanged = false

        const val CACHE_TIME = 30 * 60 * 1000L
    }

    private var imageUrl: String by PreferencesDelegate("imageUrl_" + LocaleHelper.getApiLanguage2(), "")
    private var channelId: String by PreferencesDelegate("youtubeChannelId_" + LocaleHelper.getApiLanguage2(), "")

    @JvmField
    var viewPagerAdapter: ViewPagerAdapter? = null

    @JvmField
    var needsRefresh = false

    @JvmField
    var rootView: View? = null

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initViews() {
        rootView = view
        val hostActivity = requireActivity()
        if (hostActivity is MainActivity) {
            val mainViewModel = ViewModelProvider(hostActivity).get(MainViewModel::class.java)
            mainViewModel.homeView = view?.findViewById(R.id.tv_home_tabLayout)
            hostActivity.findViewById<MyImageView>(R.id.iv_left_bar_home).nextFocusRightView = mainViewModel.homeView
            mainViewModel.privacyState.observe(viewLifecycleOwner, HomeFragmentObserver(this))
        }
        view?.findViewById<LoadingLayout>(R.id.loading_layout)!!.setRetryClickListener { loadData(true) }
        view?.findViewById<RtlViewPager>(R.id.vp_video)!!
            .addOnPageChangeListener(HomeFragmentSetUpViewPagerClosure2(this))
        loadData(true)
    }

    override fun check(): Boolean {
        val viewPager = view?.findViewById<RtlViewPager>(R.id.vp_video) ?: return false
        val fragment = viewPagerAdapter?.getItem(viewPager.currentItem)
        return fragment is GuideCondition && fragment.check()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && (needsRefresh || languageChanged || cacheRequested == 0L ||
                System.currentTimeMillis() - cacheRequested > CACHE_TIME)
        ) {
            loadData(false)
        }
    }

    fun loadData(showLoading: Boolean) {
        val loadingLayout = view?.findViewById<LoadingLayout>(R.id.loading_layout) ?: return
        if (showLoading || viewPagerAdapter == null) {
            loadingLayout.showLoading()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val model = AppClient.instance.getMobileHome()
                val list = model.list
                if (list.isNullOrEmpty()) {
                    if (viewPagerAdapter == null) {
                        loadingLayout.updateNetworkState()
                    }
                    return@launch
                }
                imageUrl = model.imageUrl.toString()
                channelId = model.channelId.toString()
                cacheRequested = System.currentTimeMillis()
                languageChanged = false
                needsRefresh = false
                showCategories(list.sortedWith(ListBeanOrderComparator<HomeModel.ListBean>()))
                loadingLayout.showContent()
            } catch (e: Exception) {
                if (viewPagerAdapter == null) {
                    loadingLayout.updateNetworkState()
                } else {
                    loadingLayout.showContent()
                }
            }
        }
    }

    private fun showCategories(categories: List<HomeModel.ListBean>) {
        val viewPager = view?.findViewById<RtlViewPager>(R.id.vp_video) ?: return
        val currentItem = viewPager.currentItem
        val adapter = ViewPagerAdapter(childFragmentManager)
        categories.forEach {
            if (!it.banner.isNullOrEmpty() || !it.videoList.isNullOrEmpty()) {
                val fragment: BaseVideoFragment =
                    if (!it.banner.isNullOrEmpty() || it.videoList?.size == 1) HomePageFragment() else HomeMultipleFragment()
                val bundle = Bundle()
                if (!it.videoList.isNullOrEmpty()) {
                    bundle.putParcelableArrayList("videoListBean", ArrayList<Parcelable>(it.videoList!!))
                }
                if (!it.banner.isNullOrEmpty()) {
                    bundle.putParcelableArrayList("bannerBean", ArrayList<Parcelable>(it.banner!!))
                }
                bundle.putString("categoryTitle", it.categoryTitle)
                bundle.putString("categoryId", it.category)
                fragment.arguments = bundle
                adapter.addFragment(fragment, it.categoryTitle ?: "")
            }
        }
        viewPagerAdapter = adapter
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
        view?.findViewById<AndTvTabLayout>(R.id.tv_home_tabLayout)!!.setupWithViewPager(viewPager)
        viewPager.post(HomeFragmentPageRunnable(if (currentItem < adapter.count) currentItem else 0, this))
    }

    /**
     * 关闭"查看更多"页，回到首页第一个分类
     */
    fun returnToHome() {
        val expend = parentFragmentManager.findFragmentByTag("expend")
        if (expend != null) {
            parentFragmentManager.beginTransaction().remove(expend).commitAllowingStateLoss()
        }
        view?.findViewById<RtlViewPager>(R.id.vp_video)?.post(HomeFragmentPageRunnable(0, this))
    }
}
