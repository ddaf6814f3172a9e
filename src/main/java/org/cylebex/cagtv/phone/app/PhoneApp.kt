/*
 * Configures process-wide libraries and widget defaults when the app process starts. onCreate runs
 * the steps in a fixed order: it sets up the downloader, copies a file, initialises AppUtils, then
 * installs the crash handler and a font-aware ViewPump, marks the chat service running, starts
 * Firebase and registers widget initializers. The companion object holds the static app reference
 * and the styling functions that the widget libraries receive as function references. The global
 * ViewPump is built in two passes: setupViewPump picks the font interceptor, then rebuildViewPump
 * appends the night-mode and other view interceptors after it.
 */
package org.cylebex.cagtv.phone.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import cat.ereza.customactivityoncrash.config.CaocConfig

import com.flyco.tablayout.SlidingTabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.lapism.searchview.SearchView
import com.liulishuo.filedownloader.FileDownloadConnectListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.liulishuo.filedownloader.stream.FileDownloadRandomAccessFile
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout

import app.dialogs.MediaKeyHasher
import app.locale.LocaleHelper
import app.listener.TabTitleStyle
import app.search.SearchDaoImpl
import app.skin.intercept.NightModeInterceptor

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import app.utils.AppUtils
import app.utils.ActivityHolder
import com.blankj.utilcode.util.FileUtils
import com.hjq.toast.ToastUtils
import com.hjq.toast.style.LocationToastStyle

import java.io.File
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.cylebex.cagtv.phone.livechat.ChatService

import org.lorsavan.dalvaren.DalvaRenInterceptor
import org.cylebex.arch.R
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.arch.dialog.sharedialog.ShareBottomDialog
import org.cylebex.arch.model.LocalEntity
import org.cylebex.arch.dalvaren.DalvaRenInterceptor2
import org.cylebex.arch.utils.MyanmarUtil
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.arch.views.ProgressBarFooter
import org.cylebex.cagtv.phone.R as AppR

class PhoneApp : Application() {

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var phoneContext: PhoneApp

        /**
         * Registered in initListeners as the LoadingLayout initializer; it maps the loading, error
         * and no-Wi-Fi states to app layouts and their retry button ids.
         */
        fun initLoading(context: Context, loadingLayout: LoadingLayout) {
            loadingLayout.setLoadingLayout(AppR.layout.p_layout_loading)
            loadingLayout.setErrorLayout(AppR.layout.p_layout_error)
            loadingLayout.setNoWifiLayout(AppR.layout.p_layout_no_wifi)

            loadingLayout.setErrorBtnId(AppR.id.btn_load_error_retry)
            loadingLayout.setNoWifiBtnId(AppR.id.btn_no_wifi_retry)

            loadingLayout.setProgressBarColor(AppUtils.getColor(AppR.color.p_mainColor, null))
        }

        fun initRefresh(context: Context, refreshLayout: RefreshLayout) {
            // The cast throws ClassCastException for any RefreshLayout that is not a
            // SmartRefreshLayout.
            val smartRefreshLayout = refreshLayout as SmartRefreshLayout
            smartRefreshLayout.setEnableRefresh(false)
            smartRefreshLayout.setEnableOverScrollBounce(false)
            smartRefreshLayout.setEnableOverScrollDrag(false)
            smartRefreshLayout.setDragRate(1F)
        }

        /**
         * Registered as the default footer creator; the indeterminate drawable is tinted with the
         * main colour and then assigned back to the progress bar.
         */
        fun createFooter(context: Context, refreshLayout: RefreshLayout): RefreshFooter {
            return ProgressBarFooter(context).apply {
                progressBar.apply {
                    val drawable = indeterminateDrawable
                    AppUtils.tintDrawable(drawable, AppUtils.getColor(AppR.color.p_mainColor, null))
                    indeterminateDrawable = drawable
                }
            }
        }

        fun styleSearchView(context: Context, searchView: View) {
            val minorTextColor = AppUtils.getColor(AppR.color.p_text2, context)
            val primaryColor = AppUtils.getColor(AppR.color.p_text1, context)
            (searchView as SearchView).apply {
                setIconColor(primaryColor)
                setTextSize(AppUtils.getDimension(context, AppR.dimen.p_title2))
                setTextColor(primaryColor)
                setTextHighlightColor(AppUtils.getColor(AppR.color.p_mainColor, context))
                setClearHistoryTextColor(primaryColor)
                setHintColor(minorTextColor)
                // The divider is 0.5 dp on pads and 5 dp otherwise.
                setDividerHeight(AppUtils.dp2px(if (AppUtils.isPad()) 0.5f else 5f))
                setDivider(AppUtils.getDrawable(AppR.drawable.search_shadow, context))
                setItemIconColor(minorTextColor)
                setElevation(0F)
                setSearchDao(SearchDaoImpl())
            }
        }

        fun styleTabLayout(context: Context, tabLayout: SlidingTabLayout) {
            tabLayout.apply {
                setIndicatorColor(AppUtils.getColor(AppR.color.p_mainColor, context))
                setTextSelectColor(AppUtils.getColor(AppR.color.p_slid_tab_select_color, context))
                setTextUnselectColor(AppUtils.getColor(AppR.color.p_slid_tab_un_select_color, context))
            }
        }

        var isStarted = false
        var startCount = 0

        var inited = false

        /**
         * Stays 0 until initComponents finds the system status_bar_height dimension, and remains 0
         * if it is absent.
         */
        var statusBarHeight = 0

        /**
         * Exposes the same instance as phoneContext to Java callers as a static method.
         */
        @JvmStatic
        fun getInstance(): PhoneApp = phoneContext
    }

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so one failed child coroutine
     * does not cancel the others.
     */
    private val appScope = MainScope()

    fun appScope(): CoroutineScope = appScope

    fun lifecycleOwner(): LifecycleOwner = ProcessLifecycleOwner.get()

    fun getCurrentActivity(): Activity? = ActivityHolder.getTopActivity()

    var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Creates the Firebase instance on first read and caches it; because the backing field is a
     * public var, setting it to null makes the next read create it again.
     */
    val analytics: FirebaseAnalytics
        get() {
            if (null == firebaseAnalytics)
                firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            return firebaseAnalytics!!
        }

    /**
     * Returns the first MainActivity in AppUtils' activity list, or null when none is open.
     */
    fun getMainActivity() = AppUtils.getActivityList().firstOrNull { it is MainActivity } as? MainActivity

    fun setupCrashHandler() {
        CaocConfig.Builder.create().apply {
            backgroundMode(1)
            enabled(true)
            restartActivity(MainActivity::class.java)
            errorActivity(ErrorActivity::class.java)
        }.apply()
    }

    /**
     * Rebuilds ViewPump from every current interceptor except Calligraphy ones, so repeated calls
     * replace the font instead of stacking a second font interceptor.
     */
    fun setupViewPump(local: LocalEntity? = null) {
        ToastUtils.init(AppUtils.getApp())
        ToastUtils.setStyle(LocationToastStyle(TabTitleStyle(), Gravity.BOTTOM, 0, AppUtils.dp2px(24f), 0f, 0f))
        val builder = ViewPump.builder()
        ViewPump.get().interceptors.forEach {
            if (it !is CalligraphyInterceptor) builder.addInterceptor(it)
        }
        // An explicit apiLanguage wins; the device locale is checked only when it is null. For
        // example, apiLanguage "en" on a Myanmar-locale device gives null, so no font interceptor
        // is added.
        val fontPath = when {
            (local?.apiLanguage == "my") || ((local?.apiLanguage == null) && LocaleHelper.isMyanmarLanguage()) -> {
                // isUnicode() returning true or null picks the Unicode font; only false picks
                // Zawgyi.
                if (MyanmarUtil.getInstance().isUnicode() != false) "fonts/Myanmar3_V1.358.ttf" else "fonts/Zawgyi-One-2009.ttf"
            }
            (local?.apiLanguage == "ar") || ((local?.apiLanguage == null) && LocaleHelper.instance.currentLocale.language == "ar") -> "fonts/NotoSansArabicUI-Regular.ttf"
            else -> null
        }
        // isEmpty covers null, so languages without a custom font get no Calligraphy interceptor.
        if (!TextUtils.isEmpty(fontPath)) {
            builder.addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath(fontPath)
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                )
            )
        }
        // Replaces the global ViewPump; only views inflated after this call use the new chain.
        ViewPump.init(builder.build())

    }

    /**
     * A locale change only re-runs the font and toast setup with the new entity.
     */
    fun updateLocale(local: LocalEntity) = setupViewPump(local)

    fun onNightModeChanged() {
        // Builds a fresh TabTitleStyle so the toast picks up the colours of the new mode.
        ToastUtils.setStyle(LocationToastStyle(TabTitleStyle(), Gravity.BOTTOM, 0, AppUtils.dp2px(24f), 0f, 0f))
    }

    /*
    *
    * Init listeners
    * */
    fun initListeners()
    {
        // These defaults must be registered before any of these widgets are created, which is why
        // initComponents runs them during onCreate.
        LoadingLayout.setsInitializer(::initLoading)
        SmartRefreshLayout.setDefaultRefreshInitializer(::initRefresh)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(::createFooter)
        DialogBuilder.defaultInitializer = { context, builder ->
            builder.apply {
                backgroundRes = AppR.drawable.p_bg_small_dialog
                // Dialogs are 328 dp wide on tablets and 300 dp otherwise.
                width = AppUtils.dp2px(if (AppUtils.isTablet()) 328f else 300f)
                positiveColor = AppUtils.getColor(AppR.color.p_text1, context)
                negativeColor = AppUtils.getColor(AppR.color.p_text1, context)
                neutralColor = AppUtils.getColor(AppR.color.p_text1, context)
                textSize = AppUtils.getDimension(context, AppR.dimen.p_title2)
                titleColor = AppUtils.getColor(AppR.color.p_text1, context)
                messageTextColor = AppUtils.getColor(AppR.color.p_text1, context)
                AppUtils.getDimension(context, AppR.dimen.p_title1)
            }
        }
        SearchView.setsInitializer(::styleSearchView)
        SlidingTabLayout.setsInitializer(::styleTabLayout)
        ShareBottomDialog.setListener(ShareDialogCallback())
    }

    /*
    *
    * Rebuilds ViewPump with the current interceptors plus the extra view interceptors
    * */
    fun rebuildViewPump() {
        // Keeps the interceptors setupViewPump installed, font included, so the three appended
        // interceptors run after them.
        val originInterceptors = ViewPump.get().interceptors
        val lastViewInterceptorBuilder = ViewPump.builder()
        for (originInterceptor in originInterceptors) {
            lastViewInterceptorBuilder.addInterceptor(originInterceptor)
        }
        lastViewInterceptorBuilder.addInterceptor(NightModeInterceptor())
        lastViewInterceptorBuilder.addInterceptor(DalvaRenInterceptor(720))
        lastViewInterceptorBuilder.addInterceptor(DalvaRenInterceptor2())
        ViewPump.init(lastViewInterceptorBuilder.build())
    }

    fun copySequenceFile()
    {
        try {
            if (AppUtils.isExternalStorageAvailable()) {
                val from = File(Environment.getExternalStorageDirectory().absolutePath + "/.SEQUENCE")
                if (from.exists()) {
                    val to = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/.SEQUENCE")
                    FileUtils.copy(from, to)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Fails fast if the application context is not an Application.
        applicationContext as Application
        phoneContext = this

        // The downloader is set up first with 15000 ms connect and read timeouts, random-access
        // file output and MediaKeyHasher as the task id generator.
        val builder = FileDownloader.setupOnApplicationOnCreate(this)
        val connectionManager = FileDownloadUrlConnection.Configuration()
        connectionManager.connectTimeout(15000)
        connectionManager.readTimeout(15000)
        builder.connectionCreator(FileDownloadUrlConnection.Creator(connectionManager))
        builder.outputStreamCreator(FileDownloadRandomAccessFile.Creator())
        builder.idGenerator(MediaKeyHasher())
        FileDownloader.getImpl().addServiceConnectListener(object : FileDownloadConnectListener() {
            // Runs on every service connection, so the one-thread limit is reapplied after each
            // reconnect.
            override fun connected() {
                // Only one network thread is used for downloads.
                FileDownloader.getImpl().setMaxNetworkThreadCount(1)
            }

            override fun disconnected() {}
        })

        // The order matters: AppUtils is initialised before the config step, which uses its
        // helpers for toasts and dp conversion, and initComponents must follow initConfig so
        // rebuildViewPump appends to the font chain.
        copySequenceFile()
        AppUtils.init()
        initConfig()
        initServices()
        initSdk()
        initComponents()
    }

    fun initConfig() {
        AppUtils.repair()
        setupCrashHandler()
        setupViewPump()
    }

    fun initServices() {
        ChatService.setServiceRunning(true)
    }

    fun initSdk() {
        // Skips initialisation when a FirebaseApp already exists, which avoids a duplicate-app
        // error.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }
    }

    fun initComponents() {
        initListeners()
        rebuildViewPump()
        // getIdentifier returns 0 when the dimension is not found, and that case is skipped.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
    }

    /**
     * It declares no members, so it compiles only if every ShareListener method has a default
     * body.
     */
    class ShareDialogCallback : ShareBottomDialog.ShareListener {}
}
