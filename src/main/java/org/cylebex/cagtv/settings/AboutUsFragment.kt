/*
 * Shows a settings page with a church intro video thumbnail, two card rows and three image
 * galleries in a tabbed pager. loadData first tries the JSON kept in AboutCache and binds it
 * through bindModel. Then, when the device is online and the refresh interval has passed,
 * refreshData fetches a new AboutUsModel, stores it as JSON and binds it again. The cacheValid
 * flag is shared by these steps: once any content is bound, showError does nothing and a refresh
 * no longer shows the spinner. TV builds use leanback grid presenters with ArrayObjectAdapter, and
 * touch builds use RecyclerViews with AboutUsCardAdapter.
 */
package org.cylebex.cagtv.settings

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import carbon.widget.ImageView
import com.androidTv.tabLayout.AndTvTabLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PreferencesDelegate
import kotlinx.coroutines.Job
import app.guide.GuideCondition
import app.locale.LocaleContextWrapper
import app.utils.setNextFocusPair
import app.utils.setNextFocusStart
import app.utils.setPaddingStartEnd
import app.settings.contact.AboutUsClickListener
import app.settings.contact.AboutUsFocusListener
import app.settings.contact.AboutUsFocusListener2
import app.settings.contact.AboutUsImageFocusListener
import app.settings.contact.AboutUsItemClickedListener
import app.settings.contact.AboutUsPagerRunnable
import app.settings.contact.AboutUsRetryListener
import app.settings.contact.AboutUsRootViewListener
import app.settings.contact.AboutUsVideoClickListener
import app.settings.contact.ConstrainLayoutListener
import app.settings.contact.IntroExpandRunnable
import app.settings.contact.LoadingHost
import app.config.AppConfig
import app.utils.JsonUtils
import app.utils.hideView
import app.utils.show
import app.utils.base
import app.utils.hideLoading
import app.utils.hideToast
import app.utils.isInLoading
import app.utils.launchRequest
import app.utils.setInLoading
import app.utils.setLayoutHeight
import app.utils.showToast
import app.utils.AppUtils
import app.utils.CacheStore
import app.settings.contact.AboutCache
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.VideoRequestVideoSingleRequestClosure1x1
import org.cylebex.arch.api.util.VimeoSingleRequest
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.base.ViewPagerAdapter
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.diffutill.AboutQuestionDiffUtils
import org.cylebex.arch.model.diffutill.RelatedReaderDiffUtils
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.arch.views.rtlviewpager.RtlViewPager
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.home.HorizontalGridPresenter
import org.cylebex.cagtv.views.AutoEllipsizeEndTextView
import org.cylebex.cagtv.views.ConstrainLayoutView

/**
 * As a LoadingHost, the fragment hands the loading layout to callers and passes the loading flag
 * to the setInLoading and isInLoading helpers. As a GuideCondition, it answers through check.
 */
class AboutUsFragment : BaseFragment(), GuideCondition, LoadingHost {

    companion object {
        /**
         * This value lives in the companion, so every instance in the process shares it, and only
         * a successful refresh sets it. At 0, the first interval check compares the interval with
         * the whole current epoch time in milliseconds.
         */
        @JvmField var lastRefreshTime: Long = 0L
    }

    /**
     * Only bindModel sets this. Once it is true, loadData stops rereading the cache and only
     * weighs a network refresh.
     */
    private var hasLoadedData = false
    private var mReadGridViewHolder: HorizontalGridPresenter.ViewHolder? = null
    private var mAskedGridViewHolder: HorizontalGridPresenter.ViewHolder? = null
    /**
     * bindModel fills this from CacheStore, or later from the Vimeo request callback. It stays
     * null until one of them succeeds.
     */
    @JvmField var churchVideo: GospelVideo? = null
    /**
     * refreshData cancels this before it launches a new request, so only one is in flight.
     * onHiddenChanged cancels it when the page is hidden.
     */
    private var refreshJob: Job? = null
    /**
     * This is true once cached or fetched content has been bound. While it is true, showError
     * returns at once and the refresh start hook skips the spinner.
     */
    private var cacheValid = false

    /**
     * Both base URLs are written on every bindModel call and kept in preferences, so the last
     * values outlive the fragment.
     */
    private var imageBaseUrl: String by PreferencesDelegate("aboutUsBaseImageUrl", "", "")
    private var articleBaseUrl: String by PreferencesDelegate("aboutUsBaseArticleUrl", "", "")

    /**
     * These are the album pager's pages, in tab order: church life, gospel, choir. bindModel gives
     * each one its image ids.
     */
    private var churchLifeGallery: GalleryFragment = GalleryFragment()
    private var choirGallery = GalleryFragment()
    private var gospelGallery = GalleryFragment()

    /**
     * This adapter and the next serve the touch-mode RecyclerViews. On TV, the ArrayObjectAdapters
     * below are used instead.
     */
    private val mReadAdapter by lazy { AboutUsCardAdapter() }

    private val mAskQuestionAdapter by lazy { AboutUsCardAdapter() }

    private var readCardPresenter: AboutUsCardPresenter = AboutUsCardPresenter()
    private var askedCardPresenter: AboutUsCardPresenter = AboutUsCardPresenter()

    /**
     * The TV grid view holders are bound to this adapter and the next. Each one draws its cards
     * with its own AboutUsCardPresenter.
     */
    private val mReadDataAdapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter(readCardPresenter) }

    private val mAskedDataAdapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter(askedCardPresenter) }

    /**
     * These diff callbacks go to ArrayObjectAdapter.setItems for the read row and the question
     * row.
     */
    private val mAboutReadDiffUtils by lazy { RelatedReaderDiffUtils() }

    private val mAboutQuestionDiffUtils by lazy { AboutQuestionDiffUtils() }

    private var cacheManager = AboutCache()
    private var pendingChurchId = ""
    /**
     * One click listener instance serves both grid presenters.
     */
    private val mOnItemViewClickedListener: OnItemViewClickedListener by lazy { AboutUsItemClickedListener(this) }

    /**
     * This is a single-row TV grid for the read list. mQuestionPresenter has the same settings,
     * but bindModel creates a separate view holder from each.
     */
    private val mGridPresenter by lazy {
        HorizontalGridPresenter().apply {
            setNumRows(1)
            shadowEnabled = false
            roundedCornersEnabled = false
            setOnItemViewClickedListener(mOnItemViewClickedListener)
            itemSpacing = AppUtils.dp(4f)
        }
    }

    private val mQuestionPresenter by lazy {
        HorizontalGridPresenter().apply {
            setNumRows(1)
            shadowEnabled = false
            roundedCornersEnabled = false
            setOnItemViewClickedListener(mOnItemViewClickedListener)
            itemSpacing = AppUtils.dp(4f)
        }
    }

    /**
     * Each resume reloads. Repeated calls still leave one request running, because refreshData
     * cancels any job already in flight.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_about_us
    }

    /**
     * This returns null when the fragment has no view.
     */
    override fun getLoadingLayout(): LoadingLayout? {
        return view?.findViewById(R.id.loading_layout)
    }

    override fun setLoading(loading: Boolean) {
        setInLoading(loading)
    }

    override fun isLoading(): Boolean {
        return isInLoading()
    }

    /**
     * The spinner is shown before loadData, so without usable cache the layout stays in the
     * loading state until a refresh answers. The album pager, tabs and focus links are set up
     * afterwards.
     */
    override fun initViews() {
        LocaleContextWrapper.attachLocale(mActivity!!)
        view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showLoading()
        loadData()
        showToast(2131297332)
        requireView().findViewById<TextView>(R.id.tv_expend_more).setOnClickListener(AboutUsClickListener(this))
        val loadingLayout = requireView().findViewById<LoadingLayout>(R.id.loading_layout)
        setNextFocusStart(2131297332, loadingLayout.errorButton, loadingLayout.noWifiButton)
        setNextFocusPair(2131297332, 2131297387, view?.findViewById<View>(R.id.iv_church_intro))
        requireView().findViewById<LoadingLayout>(R.id.loading_layout).setNoDelayRetryListener(AboutUsRetryListener(this))
        requireView().findViewById<LoadingLayout>(R.id.loading_layout).setFocusChangeListener(AboutUsFocusListener(this))
        view?.findViewById<LoadingLayout>(R.id.loading_layout)?.setLayoutHeight(AppUtils.dp(160f))
        hideLoading()
        // The tab titles follow the order the fragments are added in, so tab index and gallery
        // match.
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(churchLifeGallery, getString(R.string.setting_image_church_life))
        adapter.addFragment(gospelGallery, getString(R.string.setting_image_gospel))
        adapter.addFragment(choirGallery, getString(R.string.setting_image_choir))
        requireView().findViewById<RtlViewPager>(R.id.vp_album).adapter = adapter
        // With three pages, a limit of 2 keeps every gallery page alive whichever page is current.
        requireView().findViewById<RtlViewPager>(R.id.vp_album).offscreenPageLimit = 2
        requireView().findViewById<RtlViewPager>(R.id.vp_album).setPagingEnabled(false)
        requireView().findViewById<AndTvTabLayout>(R.id.tv_tabLayout).apply {
            setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_album))
        }
        // Each page change points start-direction focus from the newly shown page's view.
        requireView().findViewById<RtlViewPager>(R.id.vp_album).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Let focus leave the shown page towards the settings menu
                setNextFocusStart(2131297332, adapter.getItem(position).view)
            }
        })
        // Handler() uses the current thread's looper. The runnable gets the pager adapter and runs
        // after 1000 ms.
        Handler().postDelayed(AboutUsPagerRunnable(this, adapter), 1000)
        requireView().findViewById<ImageView>(R.id.iv_church_intro).setOnClickListener(AboutUsVideoClickListener(this))
        // On TV, the intro block and image get focus listeners. In touch mode, the block takes
        // focus as one unit and handles clicks itself.
        if (App.getInstance().isTv()) {
            requireView().findViewById<ConstrainLayoutView>(R.id.cl_about_us).setRootViewListener(AboutUsRootViewListener(this))
            requireView().findViewById<ConstrainLayoutView>(R.id.cl_about_us).onFocusChangeListener = AboutUsFocusListener2(this)
            requireView().findViewById<ImageView>(R.id.iv_church_intro).onFocusChangeListener = AboutUsImageFocusListener(this)
        } else {
            // Blocking descendant focus makes the whole block one focus target. Its root click
            // goes to ConstrainLayoutListener, and the image background is dropped.
            requireView().findViewById<ConstrainLayoutView>(R.id.cl_about_us).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            requireView().findViewById<ConstrainLayoutView>(R.id.cl_about_us).isFocusable = true
            requireView().findViewById<ConstrainLayoutView>(R.id.cl_about_us).isFocusableInTouchMode = true
            requireView().findViewById<ConstrainLayoutView>(R.id.cl_about_us).setRootViewClickListener(ConstrainLayoutListener(this))
            requireView().findViewById<ImageView>(R.id.iv_church_intro).background = null
        }
        setNextFocusPair(2131297332, 2131297387, view?.findViewById<View>(R.id.iv_church_intro))
        setNextFocusStart(2131297332, view?.findViewById<View>(R.id.tv_tabLayout))
    }

    /**
     * The cache step runs until some model is bound. The network step runs on every call but
     * refreshes only when the interval has passed. Offline, it falls through to showError.
     */
    fun loadData() {
        if (!hasLoadedData) {
            val cacheData = cacheManager.cache
            // Thanks to the short-circuit, parsing only runs for non-empty cache. A parse failure
            // is logged and counts as invalid. A model with null aboutRead, null aboutQuestion and
            // an empty churchId also counts as invalid, and nothing is shown.
            cacheValid = !cacheData.isNullOrEmpty() && try {
                val data: AboutUsModel = JsonUtils.fromJson(cacheData, AboutUsModel::class.java)
                if (data.aboutRead != null || data.aboutQuestion != null || !data.churchId.isNullOrEmpty()) {
                    requireView().findViewById<LoadingLayout>(R.id.loading_layout).showContent()
                    bindModel(data)
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        if (NetworkUtils.isConnected()) {
            // Example: with lastRefreshTime at 0, the difference is the full current time in
            // milliseconds, so a refresh starts unless the interval is longer than that.
            if (System.currentTimeMillis() - lastRefreshTime > AppConfig.refreshInterval()) {
                refreshData()
            }
        } else {
            showError()
        }
    }

    /**
     * An empty list hides both the section title and its container. A non-empty list shows them
     * again, so a later bind can bring back a hidden section.
     */
    private fun setListVisibility(listView: View, titleView: View, list: List<AboutUsModel.AboutReadBean>) {
        if (list.isEmpty()) {
            titleView.hideView()
            listView.hideView()
        } else {
            titleView.show()
            listView.show()
        }
    }

    /**
     * This may run twice per view, first from cache and then from the network. Row containers are
     * built only on the first run, and later runs only swap items and gallery images.
     */
    private fun bindModel(aboutUsModel: AboutUsModel) {
        hasLoadedData = true
        cacheValid = true
        imageBaseUrl = aboutUsModel.imageUrl
        articleBaseUrl = aboutUsModel.articleUrl.toString()
        val churchId = aboutUsModel.churchId.toString()
        // The thumbnail comes from CacheStore when the video is stored there. Otherwise a Vimeo
        // request for churchId loads it and sets churchVideo when it succeeds.
        churchVideo = CacheStore.getVideo(churchId)
        churchVideo?.let {
            requireView().findViewById<ImageView>(R.id.iv_church_intro).base(it.thumbnailURL, R.drawable.placeholder_min)
        } ?: run {
            VimeoSingleRequest().apply {
                loader = VideoRequestVideoSingleRequestClosure1x1(churchId)
                onSuccess = { data ->
                    churchVideo = data
                    churchVideo?.let {
                        requireView().findViewById<ImageView>(R.id.iv_church_intro).base(it.thumbnailURL, R.drawable.placeholder_min)
                    }
                }
            }.request()
        }
        // IntroExpandRunnable runs 500 ms after being posted on the intro text view.
        requireView().findViewById<AutoEllipsizeEndTextView>(R.id.tv_church_intro)
            .postDelayed(IntroExpandRunnable(this), 500)
        val readList = aboutUsModel.aboutRead
        val questionList = aboutUsModel.aboutQuestion
        val flReadView = requireView().findViewById<View>(R.id.fl_related_read)
        val tvReadTitleView = requireView().findViewById<View>(R.id.tv_related_read)
        setListVisibility(flReadView, tvReadTitleView, readList)
        val flAskedView = requireView().findViewById<View>(R.id.fl_frequently_asked)
        val tvAskedTitleView = requireView().findViewById<View>(R.id.tv_frequently_asked)
        setListVisibility(flAskedView, tvAskedTitleView, questionList)
        // This equals a third of the free width at 16:9, plus 64 dp. Example with density 1 and a
        // 1920 px screen: (1920 - 268) * 9 / 48 = 14868 / 48 = 309 after integer division, and 309
        // + 64 = 373 px.
        val cardHeight = ((AppUtils.screenWidth() - AppUtils.dp(268f)) * 9 / 48) + AppUtils.dp(64f)
        // An empty container means the row was never built. Checking it stops a second bind from
        // adding a duplicate row.
        if (requireView().findViewById<FrameLayout>(R.id.fl_related_read).childCount == 0) {
            if (App.getInstance().isTv()) {
                // The presenter creates the grid holder, which is sized and padded, added to the
                // container and then bound to the read data adapter.
                mReadGridViewHolder = mGridPresenter.onCreateViewHolder(requireView().findViewById<ViewGroup>(R.id.fl_related_read))
                mReadGridViewHolder!!.gridView.setRowHeight(cardHeight)
                mReadGridViewHolder!!.gridView.setPaddingStartEnd(AppUtils.dp(24f), AppUtils.dp(48f))
                requireView().findViewById<FrameLayout>(R.id.fl_related_read).addView(mReadGridViewHolder!!.view)
                mGridPresenter.onBindViewHolder(mReadGridViewHolder!!, mReadDataAdapter)
            } else {
                // When inflated with a null parent, the view has no layout params. addView
                // supplies them, which is why the height is set only after it.
                val rvView = LayoutInflater.from(requireContext()).inflate(R.layout.view_about_us_card, null, false) as RecyclerView
                requireView().findViewById<FrameLayout>(R.id.fl_related_read).addView(rvView)
                rvView.layoutParams.height = cardHeight
                rvView.setPaddingStartEnd(AppUtils.dp(24f), AppUtils.dp(8f))
                rvView.clipToPadding = false
                rvView.adapter = mReadAdapter
            }
        }

        if (requireView().findViewById<FrameLayout>(R.id.fl_frequently_asked).childCount == 0) {
            if (App.getInstance().isTv()) {
                mAskedGridViewHolder = mQuestionPresenter.onCreateViewHolder(requireView().findViewById<ViewGroup>(R.id.fl_frequently_asked))
                mAskedGridViewHolder!!.gridView.setRowHeight(cardHeight)
                // This row uses a start padding of 26 dp, against 24 dp for the read row.
                mAskedGridViewHolder!!.gridView.setPaddingStartEnd(AppUtils.dp(26f), AppUtils.dp(48f))
                requireView().findViewById<FrameLayout>(R.id.fl_frequently_asked).addView(mAskedGridViewHolder!!.view)
                mQuestionPresenter.onBindViewHolder(mAskedGridViewHolder!!, mAskedDataAdapter)
            } else {
                val rvView = LayoutInflater.from(requireContext()).inflate(R.layout.view_about_us_card, null, false) as RecyclerView
                requireView().findViewById<FrameLayout>(R.id.fl_frequently_asked).addView(rvView)
                rvView.layoutParams.height = cardHeight
                rvView.setPaddingStartEnd(AppUtils.dp(26f), AppUtils.dp(8f))
                rvView.clipToPadding = false
                rvView.adapter = mAskQuestionAdapter
            }
        }

        // Each adapter is cleared first, so setItems diffs against an empty list and inserts every
        // item.
        if (App.getInstance().isTv()) {
            mReadDataAdapter.clear()
            mReadDataAdapter.setItems(readList, mAboutReadDiffUtils)

            mAskedDataAdapter.clear()
            mAskedDataAdapter.setItems(questionList, mAboutQuestionDiffUtils)
        } else {
            mReadAdapter.apply {
                // The cast needs the model list to be an ArrayList at runtime; any other List type
                // throws ClassCastException. notifyDataSetChanged then redraws every card.
                items = readList as ArrayList<AboutUsModel.AboutReadBean>
                notifyDataSetChanged()
            }

            mAskQuestionAdapter.apply {
                items = questionList as ArrayList<AboutUsModel.AboutReadBean>
                notifyDataSetChanged()
            }
        }

        // Each gallery gets its id list from aboutImage, whether or not the page is currently
        // shown.
        val lifeIds = aboutUsModel.aboutImage.churchLife
        churchLifeGallery.setImages(lifeIds)

        val gospelIds = aboutUsModel.aboutImage.gospel
        gospelGallery.setImages(gospelIds)

        val choirIds = aboutUsModel.aboutImage.choir
        choirGallery.setImages(choirIds)
    }

    /**
     * The service argument is "facebook" when ArchApp.enabled is set and "youtube" otherwise. On
     * success, the time is recorded, the model is cached as JSON, the content is shown and
     * bindModel runs. Any error goes to showError.
     */
    private fun refreshData() {
        if (NetworkUtils.isConnected()) {
            refreshJob?.cancel()
            refreshJob = launchRequest<AboutUsModel, BaseModel<AboutUsModel>> {
                onStart = {
                    if (!cacheValid) {
                        view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showLoading()
                    }
                }
                loader { AppClient.service.getAboutUsCached(if (ArchApp.enabled) "facebook" else "youtube") }
                onSuccess = { data ->
                    lastRefreshTime = System.currentTimeMillis()
                    cacheManager.cache = JsonUtils.toJson(data)
                    requireView().findViewById<LoadingLayout>(R.id.loading_layout).showContent()
                    bindModel(data)
                }
                onError = { _, _ -> showError() }
            }
        } else {
            showError()
        }
    }

    /**
     * When the view exists and the page is shown, it is tracked. When shown, it also reloads, and
     * when hidden, it cancels the refresh.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (isViewCreated && !hidden) {
            trackPage()
        }

        if (!hidden) {
            // The let block runs only when the view and its loading layout exist. It clears the
            // loading state before reloading.
            view?.findViewById<View>(R.id.loading_layout)?.let {
                hideLoading()
                loadData()
            }
        }

        if (hidden) {
            refreshJob?.cancel()
        }
    }

    /**
     * Once content is bound, errors are ignored and the page keeps what it shows. Otherwise the
     * loading layout updates its network state, and a SettingsFragment parent is told to drop
     * About Us focus.
     */
    private fun showError() {
        if (cacheValid) return

        requireView().findViewById<LoadingLayout>(R.id.loading_layout).updateNetworkState()

        (parentFragment as? SettingsFragment)?.setAboutUsFocus(false)
    }

    /**
     * When not loading, this shows the toast and returns true. While loading, it hides the toast
     * and returns false.
     */
    override fun check(): Boolean {
        return if (!isInLoading()) {
            showToast(2131297332)
            true
        } else {
            hideToast()
            false
        }
    }
}
