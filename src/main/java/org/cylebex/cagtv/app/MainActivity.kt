/*
 * Hosts the main screen: five sidebar image buttons switch a MainFragmentPagerAdapter between
 * search, home, playlist, history and settings fragments, and a first-run guide overlay is
 * inflated from a ViewStub. Click listeners route each sidebar view to onLeftBarSelected, which
 * selects the matching adapter index, records currentTab and unselects the other sidebar items.
 * The persisted first-start flag gates the guide: while it is true, back presses go straight to
 * the double-press exit and restoreHomeFocus does nothing, until onGuideFinished clears it.
 * Otherwise a back press goes first to a visible expanded HomeDetailFragment, then to a current
 * fragment implementing GuideCondition, and only then to the exit logic.
 */
package org.cylebex.cagtv.app

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.utils.AppUtils
import app.utils.showToast
import app.utils.hideView
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.blankj.utilcode.util.PreferencesDelegate
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.cylebex.arch.base.BaseActivity
import org.cylebex.arch.keyboard.KeyboardHeightHelper
import app.locale.LocaleHelper
import app.utils.setClickListeners
import app.utils.setFocusChangeListeners
import org.cylebex.cagtv.R
import app.common.ScreenTracker
import org.cylebex.cagtv.home.HomeDetailFragment
import org.cylebex.cagtv.home.HomeFragment
import org.cylebex.cagtv.playHistory.PlayHistoryFragment
import org.cylebex.cagtv.playlist.PlaylistFragment
import org.cylebex.cagtv.search.VideoSearchFragment
import org.cylebex.cagtv.settings.SettingsFragment
import org.cylebex.cagtv.views.LeftBar
import org.cylebex.cagtv.views.MyImageView
import app.guide.GuideCondition
import app.guide.GuideListener
import app.guide.MainFocusListener
import app.guide.MainFragmentPagerAdapter
import app.guide.MainKeyboardRunnable
import app.guide.MainResetRunnable
import app.guide.MainSidebarListener

class MainActivity : BaseActivity(), GuideListener {

    var savedOrientation = 0
    /**
     * Read by onConfigurationChanged to pick the fragment that receives an orientation change;
     * only values 0 to 3 are handled there, and any other value notifies no fragment. It starts at
     * 1 to match the home tab selected in initViews.
     */
    private var currentTab = 1 // 当前侧边栏位置
    @JvmField var keyboardHeightHelper: KeyboardHeightHelper? = null
    @JvmField var currentKeyboardHeight = 0
    /**
     * Seeded from the current configuration in initViews, then used so that fragments are notified
     * only when the orientation actually differs.
     */
    private var lastOrientation = 0
    /**
     * Assigned in initViews; trackPage, onBackPressed and onConfigurationChanged use it, so
     * calling them before initViews throws UninitializedPropertyAccessException.
     */
    lateinit var mFragmentSwitcher: MainFragmentPagerAdapter
    /**
     * Stays null unless the guide was inflated, so the safe call in onGuideFinished skips hiding
     * when there was no guide.
     */
    private var loadingStub: ViewStub? = null
    /**
     * Backed by a stored preference with default true; only onGuideFinished writes false, so the
     * guide reappears on every launch until it is completed.
     */
    var isFirstStart by PreferencesDelegate(IS_FIRST_START, true, "")
    /**
     * Scoped to this activity and created lazily on first access in initViews.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    /**
     * Main-looper handler used only to schedule the reset of the exit state.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var errorInfo: String by PreferencesDelegate("error_info", "", "")

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initViews() {
        lastOrientation = resources.configuration.orientation
        // 首次启动时加载引导布局
        if (isFirstStart) {
            loadingStub = findViewById(R.id.loading)
            loadingStub?.inflate()
        }

        // Set before the observer is attached below; LiveData hands its latest value to a new
        // observer once it is active, so that observer also receives the home selection.
        mainViewModel.tabSelection.setValue(1 to true)
        // The order of addFragment calls fixes the indices search 0, home 1, playlist 2, history
        // 3, settings 4, which onLeftBarSelected passes to select().
        mFragmentSwitcher = MainFragmentPagerAdapter(supportFragmentManager).apply {
            addFragment(VideoSearchFragment::class.java)
            addFragment(HomeFragment::class.java)
            addFragment(PlaylistFragment::class.java)
            addFragment(PlayHistoryFragment::class.java)
            addFragment(SettingsFragment::class.java)
        }
        // One MainFocusListener instance is shared by all five sidebar views.
        setFocusChangeListeners(
            MainFocusListener(this),
            findViewById(R.id.iv_left_bar_home),
            findViewById(R.id.iv_left_bar_search),
            findViewById(R.id.iv_left_bar_playlist),
            findViewById(R.id.iv_left_bar_history),
            findViewById(R.id.iv_left_bar_setting),
        )
        setClickListeners(
            findViewById(R.id.iv_left_bar_home),
            findViewById(R.id.iv_left_bar_search),
            findViewById(R.id.iv_left_bar_playlist),
            findViewById(R.id.iv_left_bar_history),
            findViewById(R.id.iv_left_bar_setting),
        ) { onLeftBarSelected(it) }
        // 侧边栏LiveData
        mainViewModel.tabSelection.observe(this, MainSidebarListener(this))
        // 从右到左的语言下调整焦点方向
        if (LocaleHelper.isRtlLanguage()) {
            // -1 is View.NO_ID, which drops the explicit right target so the framework chooses it,
            // while the left target is redirected to mirror the layout.
            findViewById<ImageView>(R.id.iv_left_bar_search).let {
                it.nextFocusRightId = -1
                it.nextFocusLeftId = R.id.iv_left_bar_home
            }
            findViewById<ImageView>(R.id.iv_left_bar_playlist).let {
                it.nextFocusRightId = -1
                it.nextFocusLeftId = R.id.iv_left_bar_history
            }
            findViewById<ImageView>(R.id.iv_left_bar_setting).let {
                it.nextFocusRightId = -1
                it.nextFocusLeftId = R.id.logo
            }
        }
        // post runs the runnable later from the message queue, after the root has been laid out;
        // if the root is not found, nothing is posted.
        findViewById<LinearLayout>(R.id.ll_main_activity_root)?.post(
            MainKeyboardRunnable(this)
        )
        // 按隐私设置开关数据采集
        initPrivacyCollection()
        App.instance
        // 配置崩溃处理
        val crashConfig = CaocConfig.Builder.create()
        crashConfig.backgroundMode(0)
        crashConfig.enabled(true)
        crashConfig.restartActivity(MainActivity::class.java)
        crashConfig.errorActivity(ErrorActivity::class.java)
        crashConfig.apply()
    }

    /**
     * Reports the class of the page now shown; if the adapter has no current fragment, null is
     * passed.
     */
    override fun trackPage() {
        val currentFragment = mFragmentSwitcher.currentFragment
        ScreenTracker.Events.trackScreen(currentFragment?.javaClass)
    }

    /**
     * Drops focus from the home button only when it holds focus, leaving focus elsewhere
     * untouched.
     */
    fun clearHomeFocus() {
        val lastFocusHome = findViewById<MyImageView?>(R.id.iv_left_bar_home)
        if (lastFocusHome?.isFocused == true) {
            lastFocusHome.clearFocus()
        }
    }

    /**
     * Both switches are read from the "privacy" preferences with default false, so analytics and
     * crash collection stay off until true has been stored.
     */
    fun initPrivacyCollection() {
        val collectUseData by PreferencesDelegate(COLLECT_USE_DATA, false, "privacy")
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(collectUseData)
        val collectCrashInfo by PreferencesDelegate(COLLECT_CRASH_INFO, false, "privacy")
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(collectCrashInfo)
    }

    /**
     * Does nothing during the guide; otherwise it refocuses home only when home is selected or
     * already focused, so focus is not pulled away from another tab.
     */
    fun restoreHomeFocus() {
        if (isFirstStart) {
            return
        }
        if (findViewById<MyImageView>(R.id.iv_left_bar_home).isSelected ||
            findViewById<MyImageView>(R.id.iv_left_bar_home).isFocused
        ) {
            findViewById<MyImageView>(R.id.iv_left_bar_home).requestFocus()
        }
    }

    /**
     * The view is marked selected before the match, so even a view that matches none of the
     * branches ends up as the only selected sidebar item. Example: pressing playlist calls
     * select(2) and sets currentTab to 2.
     */
    fun onLeftBarSelected(view: View) {
        view.isSelected = true
        when (view) {
            findViewById<ImageView>(R.id.iv_left_bar_search) -> {
                mFragmentSwitcher.select(0)
                currentTab = 0
            }
            findViewById<MyImageView>(R.id.iv_left_bar_home) -> {
                mFragmentSwitcher.select(1)
                currentTab = 1
            }
            findViewById<ImageView>(R.id.iv_left_bar_playlist) -> {
                mFragmentSwitcher.select(2)
                currentTab = 2
            }
            findViewById<ImageView>(R.id.iv_left_bar_history) -> {
                mFragmentSwitcher.select(3)
                currentTab = 3
            }
            findViewById<ImageView>(R.id.iv_left_bar_setting) -> {
                mFragmentSwitcher.select(4)
                currentTab = 5
            }
        }
        // Unselects every other sidebar item so only the pressed one shows as selected.
        findViewById<LeftBar>(R.id.app_left_bar)
            .setViewUnSelectedExcept(view)
    }

    override fun onGuideFinished() {
        // Cleared first because restoreHomeFocus returns early while the flag is still true.
        isFirstStart = false
        // 在完成引导后移除
        loadingStub?.hideView(true)
        // 在完成引导发现用户同意了之后再采集数据
        initPrivacyCollection()

        restoreHomeFocus()
    }

    /**
     * Set by the first exit-bound back press; a second press while it is true leaves the app.
     */
    @JvmField var exitPending = false // 记录退出点击
    override fun onBackPressed() {
        if (isFirstStart) {
            handleExitPress()
            return
        }

        // 展开的详情页优先处理返回键
        val expendFragment = supportFragmentManager.findFragmentByTag("expend")
        if (expendFragment is HomeDetailFragment) {
            if (expendFragment.isVisible) {
                var getBack = false
                // On TV, with focus inside the result grid and a later item selected, the first
                // back jumps to item 0 and keeps the detail open. Example: selectedPosition 7
                // becomes 0, and the next back collapses it. The !! throws if the fragment view or
                // fl_result is missing.
                if (expendFragment.view?.findViewById<FrameLayout>(R.id.fl_result)!!.focusedChild != null &&
                    expendFragment.selectedPosition > 0 && App.instance.isTv()
                ) {
                    expendFragment.selectedPosition = 0
                    expendFragment.gridViewHolder?.gridView?.setSelectedPosition(0)
                    getBack = true
                }

                // Collapse path: reset the expand state, move focus back to video browsing, and
                // point the home button's right focus at the view stored in the view model.
                if (!getBack) {
                    ExpandState.reset()
                    mFragmentSwitcher.focusVideoBrowse(true)
                    findViewById<MyImageView>(R.id.iv_left_bar_home).nextFocusRightView =
                        mainViewModel.homeView
                }
                // Returns in both cases, so a back press never exits while the detail is visible.
                return
            }
        }

        val fragment = mFragmentSwitcher.currentFragment
        // A current fragment implementing GuideCondition consumes the press when check() returns
        // true.
        if (fragment is GuideCondition && fragment.check()) {
            return
        }
        handleExitPress()
    }

    /**
     * Double-press exit: the first press shows a toast and posts MainResetRunnable after 2000 ms;
     * a second press while exitPending is true finishes the activity and kills its own process.
     */
    private fun handleExitPress() {
        if (exitPending) {
            onStop()
            finish()
            Process.killProcess(Process.myPid())
            return
        }
        exitPending = true
        showToast(AppUtils.getString(R.string.exit_pressend, this), false)
        mHandler.postDelayed(MainResetRunnable(this), 2000)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On TV, orientation changes are ignored entirely, and lastOrientation is not updated
        // there.
        if (App.instance.isTv()) return
        val orientation = newConfig.orientation
        if (lastOrientation != orientation) {
            when (currentTab) {
                // The search tab only gets pendingRestore set; the other tabs get the new
                // configuration forwarded.
                0 -> {
                    val videoSearchFragment =
                        mFragmentSwitcher.createFragment(VideoSearchFragment::class.java) as VideoSearchFragment
                    videoSearchFragment.pendingRestore = true
                }
                1 -> {
                    val homeFragment =
                        mFragmentSwitcher.createFragment(HomeFragment::class.java) as HomeFragment
                    homeFragment.onConfigurationChanged(newConfig)
                }
                2 -> {
                    (mFragmentSwitcher.createFragment(PlaylistFragment::class.java) as PlaylistFragment).onConfigurationChanged(
                        newConfig
                    )
                }
                3 -> {
                    val fragment =
                        mFragmentSwitcher.createFragment(PlayHistoryFragment::class.java) as PlayHistoryFragment
                    fragment.onConfigurationChanged(newConfig)
                }
            }
            // Updated even when currentTab matched no branch, so a later change is compared
            // against this orientation.
            lastOrientation = orientation
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Preference keys; the two collection keys are read from the "privacy" preferences file.
         */
        internal const val IS_FIRST_START = "first_start"
        internal const val COLLECT_USE_DATA = "collect_use_data"
        internal const val COLLECT_CRASH_INFO = "collect_crash_info"
    }

}
