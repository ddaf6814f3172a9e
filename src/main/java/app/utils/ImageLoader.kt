package app.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.cylebex.arch.utils.MyanmarUtil

@SuppressLint("StaticFieldLeak")
object ImageLoader {

    @JvmStatic
    lateinit var appContext: Context

    @JvmStatic
    fun glide(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(imageView: ImageView): RequestManager = Glide.with(imageView)

    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView, url: String?, placeholder: Int = 0) {
        val request = Glide.with(imageView).load(url)
        if (placeholder != 0) {
            request.placeholder(placeholder).error(placeholder).into(imageView)
        } else {
            request.into(imageView)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun load(imageView: ImageView, url: String?, placeholder: Int = 0) = loadImage(imageView, url, placeholder)

    @JvmStatic
    fun display(imageView: ImageView, url: String?) = loadImage(imageView, url)

    @JvmStatic
    fun dpToPx(dp: Int): Int = AppUtils.dpToPx(dp)

    fun Int.toPx(): Int = AppUtils.dpToPx(this)

    @JvmStatic
    fun isDalvaRenEnabled(): Boolean = AppUtils.isDalvaRenEnabled()

    @JvmStatic
    fun isAdaptEnabled(): Boolean = AppUtils.isAdaptEnabled()

    fun percentMargin(adaptor: app.dalvaren.adjust.ScreenAdaptor, view: android.view.View?, percentValue: Int, offsetDp: Int) {
        val adapt = app.layout.PercentMarginAdapt(view!!, percentValue, offsetDp)
        adapt.adapt()
        adaptor.addAdapter(adapt)
    }

    @JvmStatic
    fun isEnabled(): Boolean = AppUtils.isDalvaRenEnabled()

    @JvmStatic
    fun isLandscape(): Boolean = AppUtils.isLandscape()

    @JvmStatic
    fun isPortrait(): Boolean = AppUtils.isPortrait()

    @JvmStatic
    fun screenSize(): List<Int> = AppUtils.screenSize().sorted()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getNavigationBarSize(activity: Activity): Int {
        val real = AppUtils.screenSize()
        val metrics = activity.resources.displayMetrics
        return maxOf(real[0] - metrics.widthPixels, real[1] - metrics.heightPixels, 0)
    }

    @JvmStatic
    fun getVirtualBarHeight(activity: Activity): Int = getNavigationBarSize(activity)

    @JvmStatic
    fun pendingIntentFlags(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags

    @JvmStatic
    fun showToast(text: CharSequence) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
    }

    private fun startView(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        startView(AppUtils.getTopActivity() ?: appContext, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun openLink(link: String?) = openUrl(link)

    @JvmStatic
    fun dialPhone(phone: String) {
        startView(AppUtils.getTopActivity() ?: appContext, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    @JvmStatic
    fun shareLink(link: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        val context = AppUtils.getTopActivity() ?: appContext
        startView(context, Intent.createChooser(send, null))
    }

    @JvmStatic
    fun openMarket(activity: Activity) {
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            openUrl("https://play.google.com/store/apps/details?id=" + activity.packageName)
        }
    }

    @JvmStatic
    fun openAppStore(activity: Activity) = openMarket(activity)

    @JvmStatic
    @JvmOverloads
    fun convertText(text: CharSequence?, changeByLang: Boolean = false): CharSequence =
        MyanmarUtil.instance.convertSequence(text, changeByLang) ?: ""

    @JvmStatic
    fun localizeText(text: CharSequence?): CharSequence = convertText(text)

    @JvmStatic
    @JvmOverloads
    fun convertMyanmarText(text: String, changeByLang: Boolean = false): String =
        MyanmarUtil.instance.convertText(text, changeByLang)

    @JvmStatic
    @JvmOverloads
    fun formatText(text: String, changeByLang: Boolean = false): String = convertMyanmarText(text, changeByLang)

    @JvmStatic
    fun <T, K> launch(block: (org.cylebex.arch.api.util.Request<T, K>) -> Unit): kotlinx.coroutines.Job =
        org.cylebex.arch.api.util.Request<T, K>().apply(block).request()

    private const val PLAY_HISTORY_LIMIT = 100

    @JvmStatic
    fun cleanHistory(dao: app.dao.PlayHistoryDao) {
        val count = dao.getCount()
        if (count > PLAY_HISTORY_LIMIT) {
            dao.deleteAll(dao.getIdsRange(count - PLAY_HISTORY_LIMIT, PLAY_HISTORY_LIMIT))
        }
    }

    @JvmStatic
    fun syncHistory(dao: app.dao.PlayHistoryDao) = cleanHistory(dao)

    @JvmStatic
    fun refreshHistory(dao: app.dao.PlayHistoryDao) = cleanHistory(dao)

    @JvmStatic
    fun <T, K> enqueue(block: (org.cylebex.arch.api.util.Request<T, K>) -> Unit): kotlinx.coroutines.Job = launch(block)

    @JvmStatic
    fun <T, K> loadData(block: (org.cylebex.arch.api.util.Request<T, K>) -> Unit): kotlinx.coroutines.Job = launch(block)

    @JvmStatic
    fun <T, K> retry(block: (org.cylebex.arch.api.util.Request<T, K>) -> Unit): kotlinx.coroutines.Job = launch(block)

    @JvmStatic
    fun launchJob(block: (org.cylebex.arch.api.util.VimeoPlayListRequest) -> Unit): kotlinx.coroutines.Job =
        vimeoPlaylistRequest(block)

    @JvmStatic
    fun launchTask(block: (org.cylebex.arch.api.util.VimeoPlayListRequest) -> Unit): kotlinx.coroutines.Job =
        vimeoPlaylistRequest(block)

    @JvmStatic
    fun loadVideos(
        videoIds: List<String?>?,
        networkAvailable: Boolean,
        onSuccess: ((videos: List<org.cylebex.arch.model.GospelVideo>) -> Unit)?,
        onError: (() -> Unit)?,
    ) = getVimeoVideosFromCacheOrNet(videoIds.orEmpty().filterNotNull(), networkAvailable, onSuccess, onError)

    @JvmStatic
    fun saveVideos(videos: List<org.cylebex.arch.model.GospelVideo>) = prepareVideos(videos)

    @JvmStatic
    fun loadProgress(videos: List<org.cylebex.arch.model.GospelVideo>) = prepareVideos(videos)

    @JvmStatic
    fun prepareVideo(video: org.cylebex.arch.model.GospelVideo) = prepareVideos(listOf(video))

    @JvmStatic
    fun preload(video: org.cylebex.arch.model.GospelVideo) = prepareVideos(listOf(video))

    @JvmStatic
    fun recordVideo(video: org.cylebex.arch.model.GospelVideo) = prepareVideos(listOf(video))

    @JvmStatic
    fun clearCache() {
        CacheStore.clearAllCache()
        Glide.get(appContext).clearDiskCache()
    }

    @JvmStatic
    fun getMainViewModel(fragment: androidx.fragment.app.Fragment): org.cylebex.cagtv.app.MainViewModel? =
        fragment.activity?.let { androidx.lifecycle.ViewModelProvider(it)[org.cylebex.cagtv.app.MainViewModel::class.java] }

    @JvmStatic
    fun buildLinkText(context: Context, promptId: Int, linkId: Int): CharSequence {
        val prompt = context.getString(promptId)
        val link = context.getString(linkId)
        val index = prompt.indexOf(link)
        if (index < 0) return prompt
        return android.text.SpannableString(prompt).apply {
            setSpan(object : android.text.style.ClickableSpan() {
                override fun onClick(widget: android.view.View) {
                    openUrl(app.config.AppConfig.privacyPolicyUrl)
                }
            }, index, index + link.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    @JvmStatic
    fun bindVideo(holder: org.cylebex.arch.base.ViewHolder, video: org.cylebex.arch.model.GospelVideo) = holder.bindVideo(video)

    @JvmStatic
    fun bindPhoneVideo(holder: org.cylebex.arch.base.ViewHolder, video: org.cylebex.arch.model.GospelVideo) = holder.bindVideo(video)

    @JvmStatic
    fun bindTabletVideo(holder: org.cylebex.arch.base.ViewHolder, video: org.cylebex.arch.model.GospelVideo, width: Int) =
        holder.bindVideo(video, width)

    @JvmStatic
    fun load(holder: org.cylebex.arch.base.ViewHolder, video: org.cylebex.arch.model.GospelVideo, width: Int) =
        holder.bindVideo(video, width)

    @JvmStatic
    fun adaptViewSize(adaptor: app.dalvaren.adjust.ScreenAdaptor, view: android.view.View, sideDp: Float, maxWidthDp: Float) =
        adaptor.adaptMaxWidth(view, sideDp, maxWidthDp)

    @JvmStatic
    fun adaptMargins(adaptor: app.dalvaren.adjust.ScreenAdaptor, view: android.view.View, sideDp: Float, maxWidthDp: Float) =
        adaptor.adaptMaxWidth(view, sideDp, maxWidthDp)

    @JvmStatic
    fun adaptMaxSize(adaptor: app.dalvaren.adjust.ScreenAdaptor, view: ImageView, maxWidth: Int, maxHeight: Int) =
        adaptor.adaptMaxSize(view, maxWidth, maxHeight)

    @JvmStatic
    fun adaptSize(adaptor: app.dalvaren.adjust.ScreenAdaptor, view: ImageView, maxWidth: Int, maxHeight: Int) =
        adaptor.adaptMaxSize(view, maxWidth, maxHeight)

    @JvmStatic
    @JvmOverloads
    fun showAlertChatDialog(
        activity: Activity,
        onConfirm: (android.content.DialogInterface, Int) -> Unit,
        onCancel: ((android.content.DialogInterface, Int) -> Unit)? = null,
    ) {
        org.cylebex.arch.dialog.DialogBuilder(activity).apply {
            setTitle(buildLinkText(activity, org.cylebex.arch.R.string.app_dialog_privacy_prompt, org.cylebex.arch.R.string.welcome_page_privacy))
            setPositiveButton(org.cylebex.arch.R.string.app_ok, android.content.DialogInterface.OnClickListener(onConfirm))
            setNegativeButton(org.cylebex.arch.R.string.app_cancel, onCancel?.let { android.content.DialogInterface.OnClickListener(it) })
            setCancelable(false)
            show()
        }
    }

    private val loadingHosts = java.util.WeakHashMap<app.settings.contact.LoadingHost, Boolean>()

    internal fun setLoading(host: app.settings.contact.LoadingHost, loading: Boolean) {
        loadingHosts[host] = loading
    }

    internal fun isLoading(host: app.settings.contact.LoadingHost): Boolean = loadingHosts[host] == true

    internal fun setLoadingState(host: app.settings.contact.LoadingHost, loading: Boolean) = setLoading(host, loading)

    internal fun isLoadingState(host: app.settings.contact.LoadingHost): Boolean = isLoading(host)

    @JvmStatic
    fun requestFocusById(fragment: androidx.fragment.app.Fragment, id: Int) {
        fragment.view?.findViewById<android.view.View>(id)?.requestFocus()
    }

    @JvmStatic
    fun setFragmentState(fragment: androidx.fragment.app.Fragment, loading: Boolean) {
        (fragment as? app.settings.contact.LoadingHost)?.let { setLoading(it, loading) }
    }

    /** 焦点进入详情内容后，返回键回到左侧标签 */
    internal fun onFocused(host: app.settings.contact.LoadingHost) = setLoading(host, false)

    @JvmStatic
    fun notifyFragmentActive(fragment: androidx.fragment.app.Fragment) {
        (fragment as? app.settings.contact.LoadingHost)?.let { onFocused(it) }
    }

    /** 设置详情页的返回键：未在加载时焦点回到左侧选中的标签 */
    internal fun guideCheck(host: app.settings.contact.LoadingHost): Boolean {
        if (!isLoading(host)) {
            val catalog = (host as? androidx.fragment.app.Fragment)?.activity
                ?.findViewById<android.view.ViewGroup>(org.cylebex.cagtv.R.id.ll_setting_catalog)
            if (catalog != null) {
                for (i in 0 until catalog.childCount) {
                    val tab = catalog.getChildAt(i)
                    if (tab.isSelected) {
                        host.focusTab(tab.id)
                        break
                    }
                }
            }
            return true
        }
        host.focusContent()
        return false
    }

    /** 页面未处理返回键时，焦点回到首页的分类标签栏 */
    @JvmStatic
    fun onGuideCheck(fragment: androidx.fragment.app.Fragment) {
        fragment.parentFragment?.view?.findViewById<android.view.View>(org.cylebex.cagtv.R.id.tv_home_tabLayout)?.requestFocus()
    }

    /** 聊天平台的隐私提示，拒绝时只关闭对话框 */
    @JvmStatic
    fun showDialog(
        activity: Activity,
        onAccept: (android.content.DialogInterface, Int) -> Unit,
        onRefuse: ((android.content.DialogInterface, Int) -> Unit)?
    ) = showAlertChatDialog(activity, onAccept, onRefuse ?: { dialog, _ -> dialog.dismiss() })

    /** 点击链接跳到对应的页面入口 */
    @JvmStatic
    fun navigate(fragment: androidx.fragment.app.Fragment, id: Int) {
        val target = fragment.activity?.findViewById<android.view.View>(id) ?: return
        target.requestFocus()
        target.performClick()
    }
}
