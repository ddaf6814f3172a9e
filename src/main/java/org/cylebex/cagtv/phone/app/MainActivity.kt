/*
 * Runs the phone app's main screen, which is a bottom navigation bar whose tabs map onto fragments
 * held by a FragmentSwitcher, with a shared video player helper layered over them. onCreate runs
 * one-time app setup and picks the player type from the stored platform, all before calling
 * super.onCreate. initViews builds the tab list, then either runs the first-start guide and
 * consent dialog or, on later starts, sets up Firebase collection, FCM tokens, notification
 * permission and user registration. Push intents are routed through handleIntent both at creation
 * and from onNewIntent. Back presses go to the player first, then the current fragment, then a
 * two-press exit window.
 */
package org.cylebex.cagtv.phone.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.BatteryManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.activity.viewModels
import app.config.AppConfig
import app.locale.LocaleHelper
import app.utils.decryptByPublicKey2
import app.utils.request
import app.utils.SequenceGenerator
import app.fcm.FcmUtil
import app.listener.AppStartObserver
import app.listener.MainStateObserver
import app.listener.UpdatePreferences
import app.listener.BackHandler
import app.listener.BadgeUpdater
import app.listener.BottomNavListener
import app.listener.ClearFlagRunnable
import app.listener.ConfigChangeRunnable
import app.listener.FragmentSwitcher
import app.listener.KeyboardLayoutListener
import app.listener.MainCallback
import app.listener.MainRefreshObserver
import app.listener.TabSelectObserver
import app.privacy.PrivacyPreferences
import app.dialogs.FeedbackDialogListener
import app.dialogs.FinishActivityListener
import app.dialogs.NeutralDialogListener
import app.dialogs.PrivacyClickSpan
import app.dialogs.ScoreDialogListener
import app.dialogs.SecondaryLinkSpan
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PreferencesDelegate
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import app.utils.isVisible
import app.utils.setPaddingAll
import kotlinx.android.synthetic.main.p_activity_main.*
import org.lorsavan.livechat.ChatConfig
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.database.Db
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.arch.model.GospelVideo
import org.cylebex.arch.utils.MyanmarUtil
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.BuildConfig
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import org.cylebex.cagtv.phone.downloadmanaer.DownloadFragment
import org.cylebex.cagtv.phone.downloadmanaer.DownloadManager
import org.cylebex.cagtv.phone.downloadmanaer.TaskManager
import org.cylebex.cagtv.phone.fcm.FCM
import org.cylebex.cagtv.phone.fcm.FCMStatisticHelper
import org.cylebex.cagtv.phone.history.HistoryFragment
import org.cylebex.cagtv.phone.home.HomeFragment
import org.cylebex.cagtv.phone.more.MessageActivity
import org.cylebex.cagtv.phone.more.MessageDetailActivity
import org.cylebex.cagtv.phone.more.MoreFragment
import org.cylebex.cagtv.phone.playlists.PlaylistsFragment
import org.cylebex.cagtv.phone.utils.Score
import org.cylebex.cagtv.phone.utils.UpgradeUtils
import org.cylebex.cagtv.phone.videoplayer.AbsVideoPlayerHelper
import app.utils.CommonUtils
import app.skin.intercept.NightSkin
import java.io.File
import q.rorbin.badgeview.Badge
import java.text.SimpleDateFormat
import java.util.Locale
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.PlayerType

/**
 * Receives app foreground and background changes and network changes. Both listeners are
 * registered at the end of initViews and removed in onDestroy.
 */
@NightSkin
class MainActivity : BasePhoneActivity(), Utils.OnAppStatusChangedListener,
    NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Created on first use. Its indexes follow the order in which initViews adds fragments, so
     * select(0) is Home.
     */
    val fragmentSwitcher by lazy { FragmentSwitcher(supportFragmentManager) }
    /**
     * Persisted flag that defaults to true. It chooses between the guide flow and normal startup
     * in initViews, and makes onBackPressed defer straight to the system.
     */
    var isFirstStart by PreferencesDelegate("first_start", true, "")
    var showChatPopupPref by PreferencesDelegate("showChatPopup", -1, "")
    /**
     * An empty value means no user id is stored yet, so initViews sends a registration request
     * when a device sequence is available.
     */
    var userIdPref by PreferencesDelegate("userId", "", "")
    /**
     * Its selectedTab value is observed by TabSelectObserver. handleIntent writes 3 to it for
     * notification intents.
     */
    private val mainModel: MainModel by viewModels()
    var visibleRect = Rect()
    @JvmField
    var exitPending: Boolean = false
    /**
     * Set to false in onCreate and to true in onForeground.
     */
    var appInForeground = false
    var keyboardShown = false
    var popupView: android.view.View? = null

    override fun getLayoutId(): Int {
        return R.layout.p_activity_main
    }

    override fun initViews() {
        // Binds the process-wide player helper to this activity. onBackPressed,
        // onConfigurationChanged and onWindowFocusChanged all use this same instance.
        AbsVideoPlayerHelper.instance.attachActivity(this)
        // The cached key is stored encrypted. When present, it is decrypted with
        // decryptByPublicKey2 into AppClient.apiKey. An empty preference leaves apiKey untouched.
        val youtubeKey by PreferencesDelegate("requestKeyData", "", "")
        if (youtubeKey.isNotEmpty()) {
            AppClient.apiKey = decryptByPublicKey2(youtubeKey)
            CommonUtils.logD("cache\u00a0youtube\u00a0key", AppClient.apiKey)
        }
        // The order added here fixes the tab indexes. Home is 0 and Playlists is 1. Download is 2
        // only on the Facebook platform, followed by History and More. Without Facebook, History
        // is 2 and More is 3.
        fragmentSwitcher.addFragment(HomeFragment::class.java)
        fragmentSwitcher.addFragment(PlaylistsFragment::class.java)
        if (ArchApp.facebookPlatform) {
            fragmentSwitcher.addFragment(DownloadFragment::class.java)
        } else {
            val indexOf = fragmentSwitcher.indexOf(DownloadFragment::class.java)
            if (indexOf != -1) {
                fragmentSwitcher.fragments.removeAt(indexOf)
            }
        }
        fragmentSwitcher.addFragment(HistoryFragment::class.java)
        fragmentSwitcher.addFragment(MoreFragment::class.java)
        if (!ArchApp.facebookPlatform) {
            bottomBar.menu.removeItem(R.id.tab_download_manager)
        }
        bottomBar.setOnNavigationItemSelectedListener(BottomNavListener(this))
        // For Vietnamese, each tab index is checked up to the fragment count. The small label
        // comes from getSmallLabelAt, and the large label is read reflectively from the item
        // view's largeLabel field. A reflection failure gives null, so then only the small label
        // is padded.
        if (LocaleHelper.getLocale().language == "vi") {
            val playlist = CommonUtils.getStringRes(R.string.playlist)
            val count = fragmentSwitcher.fragments.size
            if (count > 0) {
                (0 until count).forEach {
                    val menuView = bottomBar.getSmallLabelAt(it)
                    val botomLabel = try {
                        val bottomItemView = ReflectUtils.reflect(bottomBar.getBottomNavigationItemView(it))
                            .field("largeLabel").get<TextView>()
                        bottomItemView
                    } catch (e: Exception) {
                        null
                    }
                    // the playlist tab label is too wide in Vietnamese, so its padding is reduced
                    if (menuView != null && menuView.text == playlist) {
                        menuView.setPaddingAll(CommonUtils.dp2px(8f))
                        if (botomLabel != null) {
                            botomLabel.setPaddingAll(CommonUtils.dp2px(8f))
                        }
                    }
                }
            }
        }
        // Shows Home, the first fragment added.
        fragmentSwitcher.select(0)
        // The rating prompt counts distinct calendar days of use until the user has scored. The
        // stored launch time is replaced with now before comparing. If the old and new times
        // format to different yyyy-MM-dd days, the count rises by one. For example, 14 becomes 15
        // on a new day, which reaches the release threshold.
        if (!Score.scored) {
            val lastLaunchTime = Score.lastLaunchTime
            val currentTimeMillis = System.currentTimeMillis()
            Score.lastLaunchTime = currentTimeMillis
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
            var cumulativeUseDays = Score.cumulativeUseDays
            val lastLaunchDay = simpleDateFormat.format(lastLaunchTime)
            val nowDay = simpleDateFormat.format(currentTimeMillis)
            if (nowDay != lastLaunchDay) {
                Score.cumulativeUseDays = ++cumulativeUseDays
            }
            // The prompt needs 15 counted days in release builds and 3 otherwise. It is shown only
            // while no other DialogBuilder dialog is open.
            val promptCount = if (AppConfig.isRelease) 15 else 3
            if (cumulativeUseDays >= promptCount && DialogBuilder.dialogCount == 0) {
                DialogBuilder(this).apply {
                    setTitle(CommonUtils.getStringRes(R.string.more_app_score_title, context))
                    setPositiveButton(R.string.more_app_score_score, FinishActivityListener(this@MainActivity))
                    setNegativeButton(R.string.app_cancel, ScoreDialogListener.INSTANCE)
                    setNeutralButton(R.string.more_app_score_feedback, FeedbackDialogListener.INSTANCE)
                    setCancelable(false)
                    show()
                }
            }
        }
        // These observers are tied to this activity's lifecycle. The !! throws if
        // observeUnreadCount returns null.
        AppUpdater.updateNoticeData.observe(this, MainStateObserver(this))
        ChatConfig.initialize(this, MainCallback(this))
        Db.getInstance().userMessageDao().observeUnreadCount()!!.observe(this, MainRefreshObserver(this))
        // First start hands control to the guide closure. When consent is needed, the closure only
        // continues through NeutralDialogListener after the accept button. Otherwise invoke(null,
        // 0) runs it directly.
        if (isFirstStart) {
            MainActivityInitGuidePageClosure(this).run {
                if (LocaleHelper.needsPrivacyConsent()) {
                    val s1 = CommonUtils.getStringRes(R.string.welcome_page_terms, this@MainActivity)
                    val s2 = CommonUtils.getStringRes(R.string.welcome_page_privacy, this@MainActivity)
                    val prompt = CommonUtils.getStringRes(R.string.welcome_page_terms_privacy_prompt, this@MainActivity)
                    val clickSpan = PrivacyClickSpan(this@MainActivity)
                    val webSpan = SecondaryLinkSpan(this@MainActivity)
                    // If the terms or privacy text is not found in the prompt, the start falls
                    // back to 0, so that span begins at the start of the prompt.
                    val startIndex1 = prompt.indexOf(s1).let { if (it < 0) 0 else it }
                    val startIndex2 = prompt.indexOf(s2).let { if (it < 0) 0 else it }
                    val builder = SpannableString(prompt).apply {
                        setSpan(
                            webSpan,
                            startIndex1,
                            startIndex1 + s1.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                            clickSpan,
                            startIndex2,
                            startIndex2 + s2.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                    // With a single argument, TextUtils.concat returns that same SpannableString,
                    // which is why the cast to Spannable holds.
                    val text = TextUtils.concat(builder)
                    DialogBuilder(this@MainActivity).apply {
                        accentColor = CommonUtils.getColorRes(R.color.p_mainColor, this@MainActivity)
                        setTitle(text as Spannable)
                        setPositiveButton(R.string.welcome_page_accept, NeutralDialogListener(this@run))
                        setCancelable(false)
                        show()
                    }
                } else {
                    invoke(null, 0)
                }
            }
        } else {
            // Analytics and crash collection follow the stored privacy choices, and auto-init is
            // turned on, unless Firebase is disabled. FcmUtil.initialize and the token log below
            // run either way.
            if (!ArchApp.isFirebaseDisabled()) {
                FirebaseAnalytics.getInstance(ArchApp.getApp())
                    .setAnalyticsCollectionEnabled(PrivacyPreferences.collectUseData)
                FirebaseCrashlytics.getInstance()
                    .setCrashlyticsCollectionEnabled(PrivacyPreferences.collectCrashInfo)
                FirebaseMessaging.getInstance().isAutoInitEnabled = true
            }
            FcmUtil.initialize()
            CommonUtils.logD(
                "FcmUtil",
                "token:" + FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).token
            )
            // The token is synced only while FCM reports it unsynced and FcmUtil allows syncing.
            if (!FCM.tokenSynced && FcmUtil.canSyncToken()) {
                FcmUtil.syncToken()
            }
            requestNotificationPermission()
            writeDebugInfo()
            if (userIdPref.isEmpty()) {
                val deviceId = SequenceGenerator.getInstance().sequence
                if (deviceId.isNotEmpty()) {
                    request(RegisterUserCallback(this))
                }
            }
        }
        // Registered after both startup branches, so it applies on first and later starts alike.
        mainModel.selectedTab.observe(this, TabSelectObserver(this))
        CommonUtils.logTrace(this, "MainActivity initView 第一步")
        // Handles the launching intent here. Intents arriving while the activity exists come
        // through onNewIntent.
        handleIntent(intent)
        AppUtils.registerAppStatusChangedListener(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)

        rl_main_root.viewTreeObserver?.addOnGlobalLayoutListener(KeyboardLayoutListener(this))

        UpgradeUtils.upgradeAndroid11(this)
    }

    /**
     * Acts only on intents with a non-empty "type". A notificationId is recorded for statistics
     * even when the language check below fails. Nothing further happens unless "lang" is non-empty
     * and matches the current API language, ignoring case. Unknown types are ignored.
     */
    fun handleIntent(intent: Intent?) {
        intent ?: return
        val type = intent.getStringExtra("type")
        if (type.isNullOrEmpty()) {
            return
        }
        var notificationId = intent.getStringExtra("notificationId")
        if (!notificationId.isNullOrEmpty()) {
            FCMStatisticHelper().collectNotificationId(notificationId)
        }
        var language = intent.getStringExtra("lang")
        if (language.isNullOrEmpty()) {
            return
        }
        if (language.equals(LocaleHelper.getApiLanguage(), true)) {
            when (type) {
                "latestVideo" -> {
                    var videoPlatform by PreferencesDelegate(
                        "videoPlatform_" + LocaleHelper.getApiLanguage(),
                        LocaleHelper.getDefaultPlatform()
                    )
                    val videoId = intent.getStringExtra("videoId")
                    // Without a "platform" extra, the stored platform is used, so no switch
                    // happens.
                    val platform = intent.getStringExtra("platform") ?: videoPlatform

                    // A different platform is persisted and mapped to facebookPlatform and
                    // PlayerType, the same way onCreate does it. The tab list built in initViews
                    // is left as it is.
                    if (platform != videoPlatform) {
                        videoPlatform = platform
                        ArchApp.facebookPlatform = videoPlatform.equals("facebook", true)
                        if (ArchApp.facebookPlatform) {
                            PlayerType.current = 1
                        } else {
                            PlayerType.current = 2
                        }
                    }

                    // A missing videoId ends handling, but any platform switch above has already
                    // been saved.
                    if (videoId != null) {
                        AbsVideoPlayerHelper.start(GospelVideo(videoId = videoId))
                    } else {
                        return
                    }
                }

                "notification" -> {
                    // The message is stored, then passed to the detail screen through the static
                    // pendingMessage. startActivities puts MessageDetailActivity on top of
                    // MessageActivity, so pressing back from the detail screen lands on the
                    // message list.
                    mainModel.selectedTab.value = 3
                    FcmUtil.parseMessage(intent).let {
                        Db.getInstance().messageDao().insert(it)
                        MessageDetailActivity.pendingMessage = it
                        startActivities(
                            arrayOf(
                                Intent(this, MessageActivity::class.java),
                                Intent(this, MessageDetailActivity::class.java)
                            )
                        )
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Subscribes AppStartObserver and forces a refresh. In non-release builds it also writes a
     * device report, replacing the previous file each time.
     */
    fun writeDebugInfo() {
        AppStart.appStartModel.observe(this@MainActivity, AppStartObserver(this@MainActivity))
        AppStart.refreshData(true)
        // the device report is only written outside release builds
        if (BuildConfig.BUILD_TYPE != "release") {
            val intentFilter =
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val batteryStatus = app.utils.PermissionUtils.run { ArchApp.getApp().registerReceiverCompat(null, intentFilter) }
            // A null battery intent gives a null chargePlug, and acCharge then defaults to false.
            val chargePlug = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            val acCharge = chargePlug?.let {
                it == BatteryManager.BATTERY_PLUGGED_AC
            } ?: false
            // isVt is true on Fire TV, or when there is no sensor feature, no telephony radio and
            // AC charging. For example, a box without sensors and without a phone radio reports
            // true when on AC power and false when plugged in over USB.
            val isNotPhone = (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType == TelephonyManager.PHONE_TYPE_NONE
            val sensor = packageManager.hasSystemFeature("android.hardware.sensor")
            val content = "\n" +
                    "isFireTV     : ${CommonUtils.isFireTV()}\n" +
                    "batteryStatus: $batteryStatus\n" +
                    "chargePlug   : $chargePlug\n" +
                    "accCharge    : $acCharge\n" +
                    "isNotPhone   : $isNotPhone\n" +
                    "sensor       : $sensor\n" +
                    "isVt         : ${CommonUtils.isFireTV() || (!sensor && isNotPhone && acCharge)}\n"
            val dir = File("$externalCacheDir/crash")
            if (!dir.exists()) {
                FileUtils.createOrExistsDir(dir)
            }
            val errFile = File(dir, "debugTvInfo.txt")
            errFile.writeText(content)
        }
    }

    /**
     * Runs once per FCM.firstRequest flag and only after the Play Services check returns true. On
     * Android 13 and later, with notifications off, it asks for POST_NOTIFICATIONS at runtime.
     * Otherwise it shows the notification dialog and requests a token when that returns true.
     */
    fun requestNotificationPermission() {
        if (FCM.firstRequest) {
            FCM.firstRequest = false
            if (FcmUtil.showPlayServicesDialog(this, null)) {
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && app.utils.PermissionUtils.isAtLeastTiramisu) {
                    PermissionUtils.permission("android.permission.POST_NOTIFICATIONS")
                        .callback(NotificationPermissionCallback())
                        .request()
                } else if (FcmUtil.showNotificationDialog(this, null, false)) {
                    FcmUtil.requestToken()
                }
            }
        }
    }

    fun refreshBottomBar() {
        // Posting to the bar's queue runs the badge update on a later main-thread pass. A null
        // synthetic view skips it.
        bottomBar?.post(BadgeUpdater(this))
    }

    override fun onForeground(activity: Activity?) {
        appInForeground = true
        AppStart.refreshData(true)
        val bundle = Bundle()
        // The event name is a fixed prefix joined with the API language, giving one event name per
        // language.
        val logKey = "启动应用" + LocaleHelper.getApiLanguage()
        PhoneApp.getInstance().analytics.logEvent(logKey, bundle)
    }

    override fun onBackground(activity: Activity?) {
    }

    /**
     * Request 999 starts an update whenever the recorded update version is newer than the
     * installed one, whatever the result code. Request 998 returns to Home only on RESULT_OK.
     * Every result is then offered to FcmUtil.handleResolution, and a token is requested when it
     * returns true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val updater = AppUpdater.getInstance()
        if (requestCode == 999) {
            if (updater.versionCode < UpdatePreferences.updateVersionCode) {
                updater.startUpdate()
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 998) {
                bottomBar.selectedItemId = R.id.tab_home
            }
        }
        val fcmUtil = FcmUtil
        if (fcmUtil.handleResolution(this, requestCode, null, false)) fcmUtil.requestToken()
    }

    override fun onBackPressed() {
        if (isFirstStart) {
            super.onBackPressed()
        } else {
            // the video player consumes the back press first
            var handled = false
            // Player checks run in this order. Exit YouTube fullscreen first. Otherwise, if the
            // third child of the loading layout is visible, stop playback. Otherwise fade out the
            // player root when it is visible and not translated.
            AbsVideoPlayerHelper.instance.run {
                fragment?.run {
                    if (youTubePlayerView != null && youTubePlayerView!!.isFullScreen()) {
                        youTubePlayerView!!.exitFullScreen()
                        handled = true
                    } else if (view?.findViewById<LoadingLayout>(R.id.ll_loading_root)?.getChildAt(2)?.visibility == android.view.View.VISIBLE) {
                        stopHelperPlayback()
                        handled = true
                    }
                }
                if (!handled && mRoot.isVisible() && mRoot.translationY == 0f) {
                    fadeOut()
                    handled = true
                }
            }

            if (!handled) {
                // A fragment in android.R.id.content sits above the tabs, so the system handles
                // back for it. Otherwise the current tab fragment may consume back through
                // BackHandler before the exit window applies.
                if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {

                    val currentFragment = fragmentSwitcher.currentFragment
                    if (currentFragment is BackHandler) {
                        if (currentFragment.isBackHandled()) {
                            return
                        }
                    }
                    // 双击返回键退出
                    if (exitPending) {
                        onStop()
                        finish()
                    } else {
                        exitPending = true
                        com.hjq.toast.ToastUtils.show(CommonUtils.getStringRes(R.string.app_back_notice, this))
                        // The exit window lasts 2000 ms from the first press.
                        ThreadUtils.getMainHandler().postDelayed(ClearFlagRunnable(this), 2000L)
                    }
                } else super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The runnable is posted on bottomBar 300 ms later, and is skipped when the bar is null.
        AbsVideoPlayerHelper.instance.logConfigChange()
        bottomBar?.postDelayed(ConfigChangeRunnable(this), 300L)
    }

    /**
     * PhoneApp.inited makes the app-level setup run once per process, even when the activity is
     * recreated. The platform flag and PlayerType are set before super.onCreate. initViews later
     * reads facebookPlatform to decide on the download tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        appInForeground = false
        val app = PhoneApp.getInstance()
        if (!PhoneApp.inited) {
            ArchApp.tvChecked = true
            ArchApp.isFireTable = false
            CommonUtils.initUtils()
            app.initListeners()
            MyanmarUtil.getInstance().init(app.applicationContext)
            app.initConfig()
            app.rebuildViewPump()
            PhoneApp.inited = true
        }

        val videoPlatform by PreferencesDelegate(
            "videoPlatform_" + LocaleHelper.getApiLanguage(),
            LocaleHelper.getDefaultPlatform()
        )
        ArchApp.facebookPlatform = videoPlatform.equals("facebook", true)
        if (ArchApp.facebookPlatform) {
            PlayerType.current = 1
        } else {
            PlayerType.current = 2
        }

        super.onCreate(savedInstanceState)
        // When the activity is recreated from saved state, the shared player helper is reset.
        if (savedInstanceState != null) {
            AbsVideoPlayerHelper.instance.reset()
        }
    }

    override fun isHomeAsUpEnabled(): Boolean {
        val result = false
        return result
    }

    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(this)
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        CommonUtils.logTrace(this, "MainActivity initView 第二步")
        handleIntent(intent)
    }

    /**
     * With no fragment over the tabs, this reselects the fragment for the bar's current item,
     * skipping Home. Exceptions are printed and swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
                if (bottomBar.selectedItemId != R.id.tab_home) {
                    selectTab(bottomBar.selectedItemId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AbsVideoPlayerHelper.instance.updatePlayerPosition()
    }

    /**
     * Unknown ids fall back to Home. A class missing from the switcher, such as Download without
     * the Facebook platform, leaves the selection unchanged.
     */
    fun selectTab(selectorId: Int) {
        val fragmentCls: Class<out Fragment> = when (selectorId) {
            R.id.tab_more -> MoreFragment::class.java
            R.id.tab_playlists -> PlaylistsFragment::class.java
            R.id.tab_download_manager -> DownloadFragment::class.java
            R.id.tab_history -> HistoryFragment::class.java
            else -> HomeFragment::class.java
        }
        val indexOf = fragmentSwitcher.indexOf(fragmentCls)
        if (indexOf != -1) {
            fragmentSwitcher.select(indexOf)
        }
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // The download manager instance is obtained before the task manager's jobs are read.
        DownloadManager.getInstance()
        // restart every job that is neither in state 2 nor in state 4
        val jobs = TaskManager.getInstance().downloadJobs.filter { it.downloadState != 2 && it.downloadState != 4 }
        TaskManager.getInstance().startAll(jobs)
        // Uses a non-forced refresh, unlike the forced ones in writeDebugInfo and onForeground.
        AppStart.refreshData(false)
    }

    override fun onDisconnected() {
    }

    var isReady = false

    @JvmField var helper: Badge? = null

    /**
     * Triggers the same non-forced AppStart refresh as onConnected.
     */
    fun loadAppData() {
        AppStart.refreshData(false)
    }

    /**
     * Both outcomes are ignored, so granting the permission does not by itself call
     * FcmUtil.requestToken.
     */
    private class NotificationPermissionCallback : PermissionUtils.SimpleCallback {
        override fun onGranted() {
        }

        override fun onDenied() {
        }
    }
}
