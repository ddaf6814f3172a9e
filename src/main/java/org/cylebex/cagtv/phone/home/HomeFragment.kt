/*
 * Loads the home payload when the fragment is lazily shown, and turns each category with a banner
 * or videos into one ViewPager2 page with a matching tab title. lazyLoad drives the flow. It shows
 * the loading view and fetches through AppClient. It stores the image URL, channel id and video
 * platform in preferences, then builds the pages. On an empty list or an error it resets the
 * client and retries while the shared retryCount is under 3 and the network is connected. Back
 * presses pop the child back stack whenever a fragment sits in rl_home_root.
 */
package org.cylebex.cagtv.phone.home

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PreferencesDelegate
import com.flyco.tablayout.SlidingTabLayout
import app.livechat.ChatState
import app.locale.LocaleHelper
import app.listener.BackHandler
import app.home.listeners.ChatModelObserver
import app.home.listeners.HomeBackStackListener
import app.home.listeners.HomeClickListener
import app.home.listeners.ListBeanOrderComparator
import app.home.listeners.RecyclerScrollTask
import app.home.listeners.SearchOpenClickListener
import app.utils.request
import app.utils.AppUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.PlayerType
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.ViewPager2Adapter
import org.cylebex.arch.model.HomeModel
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BaseLazyFragment

class HomeFragment : BaseLazyFragment(), BackHandler {
    /**
     * The preference key includes the API language, so each language keeps its own stored value;
     * channelId below works the same way.
     */
    private var imageUrl: String by PreferencesDelegate("imageUrl${LocaleHelper.instance.getApiLanguage2()}", "")
    private var channelId: String by PreferencesDelegate("youtubeChannelId${LocaleHelper.instance.getApiLanguage2()}", "")
    private var tabLayout: SlidingTabLayout? = null
    /**
     * Built once; its mFragments list is cleared and refilled in place on every successful load.
     */
    private val viewPagerAdapter by lazy { ViewPager2Adapter(this) }

    companion object {
        @JvmField
        val companion = this

        /**
         * Shared by all instances and incremented on every success and every error, so retries
         * stop once it reaches 3.
         */
        @JvmField
        var retryCount = 0
    }

    /**
     * Returns true and pops one entry only when a fragment occupies rl_home_root; otherwise the
     * caller handles back.
     */
    override fun isBackHandled(): Boolean {
        val itemFragment = childFragmentManager.findFragmentById(R.id.rl_home_root)
        return if (itemFragment != null) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    override fun getLayoutId(): Int = R.layout.p_fragment_home

    override fun initViews() {
        tabLayout = view?.findViewById(R.id.slide_home)
        view?.findViewById<LoadingLayout>(R.id.ll_loading)!!.setRetryClickListener(HomeClickListener(this))
        // Bound to viewLifecycleOwner, so the observer ends with the view rather than with the
        // fragment.
        ChatState.chatModelLiveData.observe(viewLifecycleOwner, ChatModelObserver(this))
        view?.findViewById<ImageView>(R.id.iv_search)!!.setOnClickListener(SearchOpenClickListener(this))
        childFragmentManager.addOnBackStackChangedListener(HomeBackStackListener(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.findViewById<ViewPager2>(R.id.vp_home)?.let {
            // Waits 200 ms so the pager can lay out for the new configuration first; the page
            // index is captured now.
            it.postDelayed(RecyclerScrollTask(it, it.currentItem), 200)
        }
    }

    @SuppressLint("MissingPermission")
    override fun lazyLoad() {
        request<HomeModel> {

            setOwner { viewLifecycleOwner }
            onStart = {
                view?.findViewById<LoadingLayout>(R.id.ll_loading)!!.showLoading()
            }
            setLoader {
                AppClient.instance.getMobileHome()
            }
            // Successes also count, so a response that arrives with an empty list still uses up
            // one of the three attempts.
            onSuccess = { model ->
                retryCount++
                if (model.platform == "facebook" || model.platform == "youtube") {
                    // A delegated local variable: each read and write goes to preferences under a
                    // per-language key, defaulting to the locale's platform.
                    var videoPlatform: String by PreferencesDelegate(
                        "videoPlatform_${LocaleHelper.instance.getApiLanguage2()}",
                        LocaleHelper.instance.getDefaultVideoPlatform()
                    )
                    // Updates only on a change; for example, a stored "youtube" and a reply of
                    // "facebook" set ArchApp.enabled to true and PlayerType.current to 1.
                    if (videoPlatform != model.platform!!) {
                        videoPlatform = model.platform!!
                        ArchApp.enabled = videoPlatform.equals("facebook", ignoreCase = true)
                        PlayerType.current = if (ArchApp.enabled) {
                            1
                        } else {
                            2
                        }
                    }
                }
                AppUtils.log("首页数据", model.toString())

                if (model.list.isNullOrEmpty()) {
                    // After a first empty reply retryCount is 1, so a connected device resets the
                    // client and reloads; at 3 it gives up and shows the network state.
                    if (retryCount < 3 && NetworkUtils.isConnected()) {
                        AppClient.reset()
                        lazyLoad()
                    } else {
                        lazyLoaded = false
                        view?.findViewById<LoadingLayout>(R.id.ll_loading)?.updateNetworkState()
                    }
                } else {
                    lazyLoaded = true
                    // The sorted copy is made mutable so that empty categories can be removed from
                    // it in place.
                    model.list!!.sortedWith(ListBeanOrderComparator<Any>()).toMutableList().apply {
                        imageUrl = model.imageUrl.toString()
                        channelId = model.channelId.toString()

                        // Remove empty list
                        for (index in (this.size - 1) downTo 0) {
                            // The loop walks from the end so that removeAt does not shift indices
                            // it has yet to visit; a category stays if it has a banner or a video
                            // list.
                            if (this[index].banner.isNullOrEmpty() && this[index].videoList.isNullOrEmpty()) {
                                this.removeAt(index)
                            }
                        }
                        // Keep the previously selected page if it still exists
                        val viewPagerCurrentItem = view?.findViewById<ViewPager2>(R.id.vp_home)!!.currentItem
                        // The current item was read before clearing, so a reload can return to the
                        // user's page.
                        viewPagerAdapter.mFragments.clear()
                        val titleList = arrayListOf<String>()
                        forEach {
                            if (!it.banner.isNullOrEmpty() || !it.videoList.isNullOrEmpty()) {
                                // A category with no id, one containing "home", or one with
                                // exactly one video gets FeaturedFragment; all others get
                                // MultiListFragment.
                                val fragment = when {
                                    it.category.isNullOrEmpty() -> FeaturedFragment()
                                    it.category!!.contains("home") || it.videoList?.size == 1 -> FeaturedFragment()
                                    else -> MultiListFragment()
                                }
                                val bundle = Bundle()
                                if (!it.videoList.isNullOrEmpty()) {
                                    bundle.putParcelableArrayList("videoListBean", (it.videoList) as ArrayList<out Parcelable>)
                                }
                                bundle.putString("categoryTitle", it.categoryTitle)
                                bundle.putString("categoryId", it.category)
                                //判断是否含有Banner
                                AppUtils.log("HomeBanner", "size:" + it.banner?.size)
                                // Only FeaturedFragment pages get the banner list; banners on a
                                // MultiListFragment category are not passed on.
                                if (it.banner != null && fragment is FeaturedFragment) {
                                    bundle.putParcelableArrayList("bannerBean", (it.banner) as ArrayList<out Parcelable>)
                                }
                                fragment.setArguments(bundle)
                                // Titles are added in step with the fragments, so tab i matches
                                // page i; a null title becomes an empty string.
                                titleList.add(it.categoryTitle ?: "")
                                viewPagerAdapter.mFragments.add(fragment)
                            }
                        }
                        // Set data
                        view?.findViewById<ViewPager2>(R.id.vp_home)?.apply {
                            // Setting the limit to the page count keeps every page alive
                            // offscreen.
                            offscreenPageLimit = viewPagerAdapter.mFragments.size
                            adapter = viewPagerAdapter
                        }
                        tabLayout?.apply {
                            setViewPager(view?.findViewById<ViewPager2>(R.id.vp_home), titleList.toList())
                        }
                        view?.findViewById<ViewPager2>(R.id.vp_home)?.apply {
                            // If the old index is gone, for example 4 with only 3 pages left, the
                            // pager falls back to page 0.
                            currentItem = if (viewPagerCurrentItem >= viewPagerAdapter.itemCount) {
                                0
                            } else {
                                viewPagerCurrentItem
                            }
                        }
                    }
                    view?.findViewById<LoadingLayout>(R.id.ll_loading)?.showContent()
                }
            }
            // Errors use the same retry rule as an empty list, but the client is also reset before
            // the network state is shown.
            onError = { _, _ ->
                retryCount++
                if (retryCount < 3 && NetworkUtils.isConnected()) {
                    AppClient.reset()
                    lazyLoad()
                } else {
                    lazyLoaded = false
                    AppClient.reset()
                    view?.findViewById<LoadingLayout>(R.id.ll_loading)?.updateNetworkState()

                }
            }
        }
    }

}
