/*
 * Runs a video search screen: a search bar sends typed, submitted or spoken queries into search(),
 * which fills a three-column grid through mDataAdapter and keeps the same items in videos. Text
 * changes are debounced through one shared runnable on mHandler, while submissions and history
 * tags search at once. currentKeyword and searchJob are shared by every search path, so a new
 * search cancels the running job and repeated keywords can be skipped. The speech recognizer
 * exists only off TV and while the fragment is shown, and a ValueAnimator moves the root layout on
 * non-tablet devices when the keyboard opens.
 */
package org.cylebex.cagtv.search

import android.Manifest
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.SearchEditText
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.SpeechOrbView
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProvider

import app.locale.LocaleHelper
import app.utils.setIconColor
import app.common.ScreenTracker
import app.guide.GuideCondition
import app.search.ui.HistoryLoadedCallback
import app.search.ui.KeyboardListenerRegistrar
import app.search.ui.RestoreFocusRunnable
import app.search.ui.SearchClickListener
import app.search.ui.SearchLoadedCallback
import app.search.ui.SearchResultClickListener
import app.search.ui.SearchRetryClickListener
import app.search.ui.SearchScrollListener
import app.search.ui.SelectedPositionListener
import app.playlist.ui2.CallbackRunnable

import app.utils.colorOf

import com.blankj.utilcode.util.KeyboardUtils
import app.utils.gone
import app.utils.hide
import app.utils.isDisplayed
import app.utils.isNotVisible
import app.utils.setWidth
import app.utils.show

import kotlin.math.abs

import kotlinx.coroutines.Job

import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.model.SearchHistory
import com.zhy.view.flowlayout.TagFlowLayout
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.views.LimitFocusInsideRelativeLayout
import org.cylebex.cagtv.views.MySearchBar

import app.utils.getMainViewModel
import app.utils.launchJob
import app.utils.toIndexList

import app.utils.dp
import app.utils.getLocalizedString
import app.utils.isTv

/**
 * 视频搜索
 */
class VideoSearchFragment : BaseFragment(),
    GuideCondition, MySearchBar.SearchBarListener {

    /**
     * ViewModelProvider(this) ties the view model to the fragment rather than its view, so it
     * survives view recreation.
     */
    val mVideoSearchViewModel by lazy { ViewModelProvider(this).get(VideoSearchViewModel::class.java) }

    val mDataAdapter: ArrayObjectAdapter by lazy(VideoSearchFragmentMDataAdapterClosure2)
    /**
     * Kept in step with mDataAdapter; restoreVideos copies entries from here back into the
     * adapter.
     */
    var videos = mutableListOf<GospelVideo>()
    /**
     * -1 means no grid position is recorded yet; check() treats any value other than 0 as a reason
     * to scroll back to the first item.
     */
    var focusedPosition = -1
    @JvmField var keyboardHeight = 0
    @JvmField var searchLoaded = false
    var viewHolder: VerticalGridPresenter.ViewHolder? = null

    // 当前搜索关键字/任务
    var currentKeyword = ""
    /**
     * Cancelled before each new search and on every text change, so at most one search coroutine
     * started here is running.
     */
    var searchJob: Job? = null

    // 滚动动画
    var animator: ValueAnimator? = null

    /**
     * One-shot flag: the next onSearchBarCollapsed clears it and skips both the animation and the
     * keyboard.
     */
    var skipNextResume = false

    /**
     * A value above 0 makes check() hide the soft keyboard instead of moving focus in the grid.
     */
    var searchBarPosition = 0

    /**
     * Read in onHiddenChanged: when the fragment is shown again, it triggers one restoreVideos
     * call and is then cleared.
     */
    var pendingRestore = false
    var speechRecognizer: SpeechRecognizer? = null

    // 防抖&回调
    val mHandler: Handler by lazy(VideoSearchFragmentMHandlerClosure2)
    /**
     * The single debounce runnable; its callback is swapped on each text change, and
     * removeCallbacks before every post keeps only the latest one queued.
     */
    val mRunnable: CallbackRunnable by lazy(VideoSearchFragmentMRunnableClosure2)

    /**
     * When noWifi is true it shows the no-network panel, hides the search bar and results, and
     * disables the editor so no query can be typed. When false it reverses this, showing the bar
     * and loading layout only if they are currently hidden.
     */
    fun setNoWifiState(noWifi: Boolean) {
        if (noWifi) {
            view?.findViewById<LimitFocusInsideRelativeLayout>(R.id.fl_search_root)!!
                .findViewById<View>(R.id.ll_no_wifi).show()
            view?.findViewById<View>(R.id.search_bar)!!.hide()
            view?.findViewById<View>(R.id.loading_layout)!!.hide()
            view?.findViewById<MySearchBar>(R.id.search_bar)!!
                .findViewById<SearchEditText>(R.id.lb_search_text_editor).isEnabled = false
        } else {
            view?.findViewById<MySearchBar>(R.id.search_bar)!!
                .findViewById<SearchEditText>(R.id.lb_search_text_editor).isEnabled = true
            view?.findViewById<LimitFocusInsideRelativeLayout>(R.id.fl_search_root)!!
                .findViewById<View>(R.id.ll_no_wifi).hide()
            if (view?.findViewById<View>(R.id.search_bar)!!.isNotVisible()) {
                view?.findViewById<View>(R.id.search_bar)!!.show()
            }
            if (view?.findViewById<View>(R.id.loading_layout)!!.isNotVisible()) {
                view?.findViewById<View>(R.id.loading_layout)!!.show()
            }
        }
    }

    /**
     * Does nothing on tablets. Duration scales linearly, with 375 ms for 224 dp of travel; moving
     * from scrollY 0 to 30 dp at density 2 gives 375*60/448 = 50 ms after integer division. A zero
     * duration means the layout is already at the target, so no animator is started.
     */
    fun animateSearchBar(toTop: Boolean) {
        if (App.getInstance().isTablet) {
            return
        }
        val scrollAmount = if (toTop) dp(30f) else 0
        // The old animator is cancelled first so two animations do not drive scrollY at once.
        animator?.cancel()
        val duration =
            (375 * abs(scrollAmount - view?.findViewById<LimitFocusInsideRelativeLayout>(R.id.fl_search_root)!!.scrollY) / dp(224f))
        if (duration == 0) {
            return
        }
        animator = ValueAnimator.ofInt(
            view?.findViewById<LimitFocusInsideRelativeLayout>(R.id.fl_search_root)!!.scrollY,
            scrollAmount
        ).setDuration(duration.toLong())
        animator!!.addUpdateListener(SearchScrollListener(this))
        animator!!.start()
    }

    /**
     * The null check on speechRecognizer stops a second recognizer from being created on repeated
     * resume or show calls.
     */
    fun initSpeechRecognizer() {
        // 非TV上才初始化语音识别
        if (!isTv() && context != null && speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            view?.findViewById<MySearchBar>(R.id.search_bar)!!.setSpeechRecognizer(speechRecognizer!!)
        }
    }

    /**
     * Stops, cancels and then destroys the recognizer, swallowing errors. The inner catch lets the
     * reference be cleared even if destroy throws, so initSpeechRecognizer can later build a new
     * one.
     */
    fun destroySpeechRecognizer() {
        try {
            if (speechRecognizer != null) {
                speechRecognizer?.stopListening()
                speechRecognizer?.cancel()
                try {
                    speechRecognizer?.destroy()
                } catch (_: Exception) {
                }
            }
            speechRecognizer = null
        } catch (_: Exception) {
        }
    }

    /**
     * Writes entries of videos back into the adapter at the indices from toIndexList, skipping any
     * index past the adapter's current size. An empty list returns early, with no adapter change.
     */
    fun restoreVideos() {
        if (videos.isEmpty()) {
            return
        }
        val list = videos.toIndexList()
        if (list.isEmpty()) {
            return
        }
        // Focus is read before any replace call, so the state before rebinding decides whether
        // RestoreFocusRunnable is posted.
        val rightItemFocused =
            viewHolder?.gridView?.focusedChild != null
        list.forEach { index ->
            if (mDataAdapter.size() > index) {
                mDataAdapter.replace(index, videos[index])
            }
        }
        if (rightItemFocused) {
            viewHolder?.gridView?.post(RestoreFocusRunnable(this))
        }
    }

    /**
     * Registered only when speech recognition is available and the device is not a TV; the result
     * comes back through onRequestPermissionsResult with REQUEST_RECORD_AUDIO.
     */
    val permissionListener = object : MySearchBar.SearchBarPermissionListener {
        override fun requestAudioPermission() {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
        }
    }

    val mViewSelectedListener: OnItemViewSelectedListener by lazy { SelectedPositionListener(this) }

    val mOnItemViewClickedListener: OnItemViewClickedListener by lazy { SearchResultClickListener(this) }

    val mGospelVideoDiffUtils by lazy(VideoSearchFragmentMGospelVideoDiffUtilsClosure2)

    /**
     * Built lazily so the selection and click listeners, which are lazy themselves, are created on
     * first use of the presenter.
     */
    val mGridPresenter: SearchVerticalGridPresenter by lazy {
        SearchVerticalGridPresenter().apply {
            numberOfColumns = 3
            onItemViewSelectedListener = mViewSelectedListener
            onItemViewClickedListener = mOnItemViewClickedListener
        }
    }

    override fun getLayoutId(): Int = 2131492975

    /**
     * Removes the queued debounce callback so it cannot look up views after the view is destroyed.
     */
    override fun onDestroyView() {
        mHandler.removeCallbacks(mRunnable)
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroySpeechRecognizer()
        super.onDestroy()
    }

    /**
     * Starts recognition only when the request code matches, the first permission is RECORD_AUDIO
     * and it was granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_RECORD_AUDIO && (permissions.isNotEmpty() && permissions[0] == Manifest.permission.RECORD_AUDIO) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            view?.findViewById<MySearchBar>(R.id.search_bar)?.startRecognition()
        }
    }

    /**
     * The recognizer is created here only when not hidden, because onHiddenChanged handles
     * creating and destroying it on show and hide.
     */
    override fun onResume() {
        super.onResume()
        restoreVideos()
        if (!isHidden) {
            initSpeechRecognizer()
        }
    }

    /**
     * Wires both retry buttons and observes privacyState with the fragment itself as lifecycle
     * owner, not viewLifecycleOwner.
     */
    override fun initViews() {
        view?.findViewById<LoadingLayout>(R.id.loading_layout)!!
            .setRetryClickListener(SearchClickListener(this))
        view?.findViewById<LimitFocusInsideRelativeLayout>(R.id.fl_search_root)!!
            .findViewById<Button>(R.id.btn_no_wifi_retry)
            .setOnClickListener(SearchRetryClickListener(this))
        getMainViewModel()?.privacyState?.observe(
            this,
            SearchLoadedCallback(this)
        )
    }

    /**
     * The keyboard registrar is posted so it runs after layout. On TV or when no recognition
     * service exists, the speech orb is removed and the bar items get a fixed 200 dp width;
     * otherwise the permission listener is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 当前页面绑定一个键盘事件
        this.view?.findViewById<LimitFocusInsideRelativeLayout>(R.id.fl_search_root)
            ?.post(KeyboardListenerRegistrar(this))
        if (isTv() || !SpeechRecognizer.isRecognitionAvailable(activity!!)) {
            val speechOrb = this.view?.findViewById<MySearchBar>(R.id.search_bar)!!
                .findViewById<SpeechOrbView>(R.id.lb_search_bar_speech_orb)
            speechOrb.gone(true)
            val items = this.view?.findViewById<MySearchBar>(R.id.search_bar)!!
                .findViewById<RelativeLayout>(R.id.lb_search_bar_items)
            items.setWidth(dp(200f))
        } else {
            this.view?.findViewById<MySearchBar>(R.id.search_bar)!!.setPermissionListener(permissionListener)
        }
        this.view?.findViewById<MySearchBar>(R.id.search_bar)!!.setSearchBarListener(this)
        this.view?.findViewById<MySearchBar>(R.id.search_bar)!!.setSearchAffordanceColors(
            SearchOrbView.Colors(
                colorOf(2131034146),
                colorOf(2131034146), colorOf(2131034768)
            )
        )
        this.view?.findViewById<MySearchBar>(R.id.search_bar)!!.setSearchAffordanceColorsInListening(
            SearchOrbView.Colors(
                colorOf(2131034503),
                colorOf(2131034503), -0x1
            )
        )
        // D-pad down from the search bar moves into the results grid.
        this.view?.findViewById<MySearchBar>(R.id.search_bar)!!.nextFocusDownId = R.id.search_list_view
        // Observes the 10 most recent history entries with viewLifecycleOwner, so the observer is
        // removed along with the view.
        mVideoSearchViewModel.mSearchHistoryDao.observeRecent(10)?.observe(
            viewLifecycleOwner,
            HistoryLoadedCallback(this)
        )
        this.view?.findViewById<LoadingLayout>(R.id.loading_layout)
            ?.findViewById<TextView>(R.id.tv_no_search_result)?.text =
            getLocalizedString(2131689475, 0, context)

        (this.view?.findViewById<View>(R.id.loading_layout) as ViewGroup).run {
            for (i in 0 until childCount) {
                getChildAt(i).run {
                    // only apply translation to the first three items
                    if (i < 3) {
                        translationY = dp(-48.0f).toFloat()
                    }
                }
            }
        }
    }

    /**
     * Returns early before the view exists, since every branch here looks up views.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isViewCreated) {
            return
        }
        if (hidden) { // hidden后销毁语音识别
            destroySpeechRecognizer()
        } else {
            if (pendingRestore) {
                restoreVideos()
                pendingRestore = false
            }
            initSpeechRecognizer()
        }
    }

    /**
     * Returns true when it handled the request. With the keyboard up it only hides it; otherwise,
     * if the grid is not on item 0, it scrolls smoothly there and focuses the grid. For example,
     * focusedPosition 7 becomes 0 and returns true, and the next call returns false.
     */
    override fun check(): Boolean {
        if (searchBarPosition > 0) {
            // Dismiss keyboard
            KeyboardUtils.hideSoftInput(
                view?.findViewById<MySearchBar>(R.id.search_bar)!!
                    .findViewById<SearchEditText>(R.id.lb_search_text_editor))
            return true
        } else if (focusedPosition != 0) {
            focusedPosition = 0
            viewHolder?.gridView?.setSelectedPositionSmooth(focusedPosition)
            viewHolder?.gridView?.requestFocus()
            return true
        }
        return false
    }

    /**
     * Raises the search bar and opens the keyboard unless skipNextResume asks to skip this once.
     */
    override fun onSearchBarCollapsed() {
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        animateSearchBar(true)
        KeyboardUtils.showSoftInput(
            view?.findViewById<MySearchBar>(R.id.search_bar)!!
                .findViewById<SearchEditText>(R.id.lb_search_text_editor))
    }

    /**
     * Lowers the bar when there are no results to show, meaning the loading layout is hidden or
     * the adapter is empty.
     */
    override fun onQueryStarted(query: String) {
        if (view?.findViewById<View>(R.id.loading_layout)!!.isNotVisible() || mDataAdapter.size() == 0) {
            animateSearchBar(false)
        }
    }

    /**
     * Saves history only after the editor loses focus and the trimmed keyword is non-empty. It
     * uses currentKeyword, the last query searched, not the current editor text.
     */
    override fun onSearchSubmitted(hasFocus: Boolean) {
        if (!hasFocus && currentKeyword.trim().isNotEmpty()) {
            val history = SearchHistory(
                0, currentKeyword.trim(), LocaleHelper.currentLanguage(),
                System.currentTimeMillis()
            )
            mVideoSearchViewModel.saveSearchHistory(history)
            ScreenTracker.logSearch(currentKeyword.trim())
        }
    }

    /**
     * Submission bypasses the debounce; withHistory = true makes search run even when the query
     * equals currentKeyword.
     */
    override fun onQuerySubmit(query: String) {
        mHandler.removeCallbacks(mRunnable)
        search(query, withHistory = true)
    }

    /**
     * Every change cancels the queued callback and the running job, so typing quickly runs only
     * the callback for the last text, 2000 ms after the final change. The empty-query callback
     * shows history, clears results and resets currentKeyword, so the same keyword can be searched
     * again.
     */
    override fun onSearchQueryChange(query: String) {
        mHandler.removeCallbacks(mRunnable)
        searchJob?.cancel()
        if (query.isNotEmpty()) {
            mRunnable.callback = {
                view?.findViewById<View>(R.id.tfl_search_history)!!.gone(true)
                view?.findViewById<View>(R.id.loading_layout)!!.show()
                search(query)
            }
        } else {
            mRunnable.callback = {
                view?.findViewById<View>(R.id.tfl_search_history)!!.show()
                view?.findViewById<MySearchBar>(R.id.search_bar)!!.nextFocusDownId = R.id.search_list_view
                val leftBarSearch = requireActivity().findViewById<ImageView>(R.id.iv_left_bar_search)
                setIconColor(-0x1, leftBarSearch)
                mDataAdapter.clear()
                videos.clear()
                view?.findViewById<View>(R.id.loading_layout)!!.gone(true)
                currentKeyword = ""
            }
        }
        mHandler.postDelayed(mRunnable, 2000L)
    }

    /**
     * Skips blank queries, and skips repeats unless forced or from history: with currentKeyword
     * "cat", a debounced "cat " trims to "cat" and returns. startNewPage keeps existing results
     * and returns if the bottom progress bar is already shown, so page loads do not overlap.
     * Otherwise the results are cleared and the loading state is shown.
     */
    fun search(
        resubmit: String,
        withHistory: Boolean = false,
        startNewPage: Boolean = false,
        forceSearch: Boolean = false
    ) {
        val query = resubmit.trim()
        if (query.isEmpty() || !forceSearch && !withHistory && query == currentKeyword) {
            return
        }
        if (view?.findViewById<View>(R.id.loading_layout)!!.isNotVisible()) {
            view?.findViewById<View>(R.id.loading_layout)!!.show()
        }
        if (startNewPage) {
            if (view?.findViewById<View>(R.id.pb_bottom_progress)!!.isDisplayed()) {
                return
            }
            view?.findViewById<ProgressBar>(R.id.pb_bottom_progress)?.show()
        } else {
            mDataAdapter.clear()
            videos.clear()
            view?.findViewById<LoadingLayout>(R.id.loading_layout)?.showLoading()
        }
        searchJob?.cancel()
        // currentKeyword is updated before launching so later debounced calls with the same text
        // are skipped.
        this.currentKeyword = query
        this.searchJob = launchJob(VideoSearchFragmentSearchClosure(this, resubmit, startNewPage))
    }

    /**
     * Leaves the no-network state and reruns currentKeyword with forceSearch; if currentKeyword is
     * empty, search returns without loading.
     */
    fun focusSearchEditor() {
        view?.findViewById<MySearchBar>(R.id.search_bar)!!
            .findViewById<SearchEditText>(R.id.lb_search_text_editor).requestFocus()
        setNoWifiState(false)
        search(currentKeyword, withHistory = true, forceSearch = true)
    }

    /**
     * Returns false when there is no tag adapter or the item is not a SearchHistory; otherwise it
     * puts the text in the editor and searches it at once.
     */
    fun onHistoryTagClick(position: Int): Boolean {
        val history = view?.findViewById<TagFlowLayout>(R.id.tfl_search_history)?.adapter
            ?.getItem(position) as? SearchHistory ?: return false
        view?.findViewById<MySearchBar>(R.id.search_bar)!!.mSearchTextEditor.setText(history.text)
        search(history.text, withHistory = true)
        return true
    }

    companion object {
        /**
         * Request code that links requestPermissions to its result in onRequestPermissionsResult.
         */
        const val REQUEST_RECORD_AUDIO = 0
    }
}
