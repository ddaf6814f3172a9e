package app.utils

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.dalvaren.ScreenConfig
import app.locale.LocaleHelper
import java.util.LinkedList

object AppUtils {

    private val activityList = LinkedList<Activity>()
    private var callbacksRegisteredOn: Application? = null

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            setTopActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            setTopActivity(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            setTopActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            activityList.remove(activity)
        }
    }

    private fun setTopActivity(activity: Activity) {
        if (activityList.firstOrNull() === activity) return
        activityList.remove(activity)
        activityList.addFirst(activity)
    }

    @JvmStatic
    fun init() {
        if (callbacksRegisteredOn === getApp()) return
        activityList.clear()
        getApp().registerActivityLifecycleCallbacks(lifecycleCallbacks)
        callbacksRegisteredOn = getApp()
    }

    @JvmStatic
    fun getInstance(): AppUtils = this

    @JvmStatic
    fun getApp(): Application = ImageLoader.appContext.applicationContext as Application

    @JvmStatic
    fun getAppContext(): Context = getApp()

    @JvmStatic
    fun getApplicationContext(): Context = getApp()

    @JvmStatic
    fun getActivityList(): List<Activity> = ArrayList(activityList)

    @JvmStatic
    fun getTopActivity(): Activity? = activityList.firstOrNull { !it.isFinishing }

    @JvmStatic
    fun startActivity(cls: Class<out Activity>) {
        val context: Context = getTopActivity() ?: getApp()
        val intent = Intent(context, cls)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun getVersionCode(): Int {
        val app = getApp()
        return try {
            PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0)).toInt()
        } catch (e: Exception) {
            -1
        }
    }

    private fun resources() = getApp().resources

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return (dp * resources().displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun px2dp(px: Float): Int {
        return (px / resources().displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun px2dp(px: Int): Int = px2dp(px.toFloat())

    @JvmStatic
    fun pxToDp(px: Float): Int = px2dp(px)

    @JvmStatic
    fun scaledPxToDp(px: Float): Float = px / resources().displayMetrics.density

    @JvmStatic
    fun screenSize(): IntArray {
        val wm = getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealSize(point)
        return intArrayOf(point.x, point.y)
    }

    @JvmStatic
    fun getScreenSize(): IntArray = screenSize()

    @JvmStatic
    fun getScreenWidth(): Int = screenSize()[0]

    @JvmStatic
    fun getScreenHeight(): Int = screenSize()[1]

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    @JvmStatic
    fun getAppScreenWidth(): Int = resources().displayMetrics.widthPixels

    @JvmStatic
    fun getAppScreenHeight(): Int = resources().displayMetrics.heightPixels

    @JvmStatic
    fun displayWidth(): Int = getAppScreenWidth()

    @JvmStatic
    fun contentWidth(): Int = getAppScreenWidth()

    @JvmStatic
    fun isLandscape(): Boolean = resources().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isLandscape(activity: Activity): Boolean =
        activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isPortrait(): Boolean = resources().configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    @JvmStatic
    fun isTablet(): Boolean {
        return (resources().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @JvmStatic
    fun isPad(): Boolean = isTablet()

    @JvmStatic
    fun isPadDiffDevice(): Boolean = isTablet()

    @JvmStatic
    fun isLargeScreen(): Boolean = isTablet()

    @JvmStatic
    fun isWideLayout(): Boolean = isTablet()

    @JvmStatic
    fun isTvDevice(): Boolean {
        val uiModeManager = getApp().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    @JvmStatic
    fun isTv(): Boolean = isTvDevice()

    @JvmStatic
    fun isFireTable(): Boolean = Build.MANUFACTURER.equals("Amazon", true) && Build.MODEL.startsWith("KF")

    @JvmStatic
    fun isNightMode(): Boolean {
        return (resources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isDarkMode(): Boolean = isNightMode()

    @JvmStatic
    fun isDarkTheme(): Boolean = isNightMode()

    @JvmStatic
    fun isRTL(): Boolean = resources().configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isDalvaRenEnabled(): Boolean = ScreenConfig.adaptEnabled

    @JvmStatic
    fun isAdaptEnabled(): Boolean = ScreenConfig.adaptEnabled

    @JvmStatic
    fun isInMultiWindow(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode

    @JvmStatic
    fun isTranslucentActivity(activity: Activity): Boolean {
        val value = TypedValue()
        return activity.theme.resolveAttribute(android.R.attr.windowIsTranslucent, value, true) && value.data != 0
    }

    @JvmStatic
    fun isExternalStorageAvailable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    @JvmStatic
    fun useMoviesDirectory(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun setScreenOrientation(activity: Activity, orientation: Int) {
        if (activity.requestedOrientation != orientation) activity.requestedOrientation = orientation
    }

    @JvmStatic
    fun setOrientation(activity: Activity, orientation: Int) = setScreenOrientation(activity, orientation)

    @JvmStatic
    @JvmOverloads
    fun getString(id: Int, context: Context? = null): String = (context ?: getApp()).getString(id)

    @JvmStatic
    fun getStringRes(id: Int): String = getString(id)

    @JvmStatic
    @JvmOverloads
    fun getLocalizedString(id: Int, context: Context? = null): String = getString(id, context)

    @JvmStatic
    @JvmOverloads
    fun getResText(id: Int, context: Context? = null): CharSequence = (context ?: getApp()).getText(id)

    @JvmStatic
    @JvmOverloads
    fun formatString(id: Int, arg: Any?, context: Context? = null): String {
        val resources = (context ?: getApp()).resources
        return if (arg is Int && resources.getResourceTypeName(id) == "plurals") {
            resources.getQuantityString(id, arg, arg)
        } else {
            resources.getString(id, arg)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getQuantityString(id: Int, quantity: Int, context: Context? = null): String =
        (context ?: getApp()).resources.getQuantityString(id, quantity, quantity)

    @JvmStatic
    fun getQuantityText(id: Int, quantity: Int): String = getQuantityString(id, quantity)

    @JvmStatic
    @JvmOverloads
    fun getColor(id: Int, context: Context? = null): Int = ContextCompat.getColor(context ?: getApp(), id)

    @JvmStatic
    fun getColorCompat(id: Int, context: Context?): Int = getColor(id, context)

    @JvmStatic
    fun getColorRes(id: Int, context: Context?): Int = getColor(id, context)

    @JvmStatic
    fun getDimension(context: Context?, id: Int): Float = (context ?: getApp()).resources.getDimension(id)

    @JvmStatic
    @JvmOverloads
    fun getDrawable(id: Int, context: Context? = null): Drawable? = ContextCompat.getDrawable(context ?: getApp(), id)

    @JvmStatic
    fun getDrawableRes(id: Int, context: Context?): Drawable? = getDrawable(id, context)

    @JvmStatic
    fun getAttrDrawable(attr: Int, context: Context?): Drawable {
        val typedArray = (context ?: getTopActivity() ?: getApp()).obtainStyledAttributes(intArrayOf(attr))
        val drawable = typedArray.getDrawable(0) ?: ColorDrawable(0)
        typedArray.recycle()
        return drawable
    }

    @JvmStatic
    fun getLargeIcon(id: Int, context: Context): Bitmap? = BitmapFactory.decodeResource(context.resources, id)

    @JvmStatic
    fun tintDrawable(drawable: Drawable, color: Int) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color)
    }

    @JvmStatic
    fun setTint(drawable: Drawable, color: Int) = tintDrawable(drawable, color)

    @JvmStatic
    fun tint(drawable: Drawable?, color: Int) {
        if (drawable != null) tintDrawable(drawable, color)
    }

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, msg: String, tr: Throwable? = null): Int = Log.d(tag, msg, tr)

    @JvmStatic
    fun log(owner: Any, msg: String): Int = Log.d(owner.javaClass.simpleName, msg)

    @JvmStatic
    fun logD(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logMessage(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun showMessage(activity: Activity, msg: String) {
        Log.d(activity.javaClass.simpleName, msg)
    }

    @JvmStatic
    fun getLanguage(context: Context): String {
        val language = context.resources.configuration.locales[0].language
        val selected = LocaleHelper.getSelectedEntity()
        if (selected.local.language == language) return selected.apiLanguage
        return LocaleHelper.supportedLocales.firstOrNull { it.local.language == language }?.apiLanguage
            ?: selected.apiLanguage
    }

    @JvmStatic
    fun getLanguagePath(context: Context): String = getLanguage(context)

    @JvmStatic
    fun urlPathSegment(context: Context): String = getLanguage(context)

    @JvmStatic
    fun getImagePathSegment(context: Context): String = getLanguage(context)

    @JvmStatic
    fun formatLocale(localeCode: String?): String =
        if (localeCode.isNullOrEmpty()) LocaleHelper.getApiLanguage2() else localeCode

    @JvmStatic
    fun isFullScreenEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    @JvmStatic
    fun isSupportView(): Boolean = isTvDevice()

    private const val CHAT_ACTIVITY = "org.cylebex.cagtv.phone.livechat.ChatActivity"

    @JvmStatic
    fun startActivity(context: Context, extras: Bundle?, pkg: String, cls: String, options: Bundle?) {
        val intent = Intent()
        if (extras != null) intent.putExtras(extras)
        intent.component = android.content.ComponentName(pkg, cls)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, options)
    }

    @JvmStatic
    fun initWindow(activity: Activity, orientation: Int) = setScreenOrientation(activity, orientation)

    @JvmStatic
    fun getScrollDistance(): Int = getScreenHeight()

    @JvmStatic
    fun refreshNightResources() {
        val night = when (androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode()) {
            androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
            androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
            else -> return
        }
        val res = resources()
        val configuration = Configuration(res.configuration)
        configuration.uiMode = night or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        @Suppress("DEPRECATION")
        res.updateConfiguration(configuration, res.displayMetrics)
    }

    @JvmStatic
    fun repair() {
        val nightMode = android.preference.PreferenceManager.getDefaultSharedPreferences(getApp()).getBoolean("nightModel", true)
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
            if (nightMode) androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES else androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
        )
        refreshNightResources()
    }

    @JvmStatic
    fun bindDivider(divider: View, model: org.lorsavan.livechat.ChatModel) {
        divider.visibility = if (model.other.isEmpty()) View.GONE else View.VISIBLE
    }

    /** 播放页的在线畅聊入口：每个平台一个按钮，没有平台时隐藏 */
    @JvmStatic
    fun bindChatLayout(layout: android.widget.LinearLayout, model: org.lorsavan.livechat.ChatModel) {
        layout.removeAllViews()
        if (model.other.isEmpty()) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        val padding = dpToPx(12f)
        model.other.forEach { bean ->
            val item = android.widget.TextView(layout.context)
            item.text = bean.description
            item.gravity = android.view.Gravity.CENTER
            item.setPadding(padding, padding, padding, padding)
            try {
                item.setBackgroundColor(android.graphics.Color.parseColor(bean.colour))
            } catch (e: IllegalArgumentException) {
            }
            item.setOnClickListener { openLink(bean, "播放页") }
            layout.addView(item, android.widget.LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    @JvmStatic
    @JvmOverloads
    fun openLink(bean: org.lorsavan.livechat.ChatBean, page: String, jumpedActivity: (() -> Unit)? = null) {
        val bundle = Bundle()
        bundle.putString("页面", page)
        bundle.putString("平台", bean.platform)
        TextBuilder.putLanguageAndValue(LocaleHelper, bundle, "语言", "名称", bean.description).logEvent("在线畅聊点击", bundle)
        val context: Context = getTopActivity() ?: getApp()
        if (bean.platform == "chat" || bean.url.isEmpty()) {
            startActivity(context, null, context.packageName, CHAT_ACTIVITY, null)
            jumpedActivity?.invoke()
            return
        }
        val activity = getTopActivity()
        if (activity != null && LocaleHelper.needsPrivacyConsent() &&
            !app.privacy.PrivacyPreferences.isChatDataCollected(bean.platform)
        ) {
            ImageLoader.showAlertChatDialog(
                activity,
                org.cylebex.cagtv.phone.livechat.UtilSocialChatClosure(bean.platform, bean.url, jumpedActivity)
            )
        } else {
            ImageLoader.openLink(bean.url)
            jumpedActivity?.invoke()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun onClick(bean: org.lorsavan.livechat.ChatBean, page: String, jumpedActivity: (() -> Unit)? = null) =
        openLink(bean, page, jumpedActivity)

    @JvmStatic
    fun openChat(bean: org.lorsavan.livechat.ChatBean, page: String) = openLink(bean, page)
}
