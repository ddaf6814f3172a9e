/*
 * Shows one of three documents in a settings page: a bundled license HTML asset, or terms of use
 * and privacy policy pages fetched from configured paths. All three appear in a single HTML view
 * wrapped by a loading layout. switchType, reload and onHiddenChanged all route through loadType,
 * which picks the source for the type. Each load runs as a coroutine in the fragment's main scope,
 * and its Job is kept in loadJob so that a newer load, or the view going away, cancels the older
 * one. The current type also decides which tab takes focus and which screen name is sent to
 * analytics.
 */
package org.cylebex.cagtv.settings

import android.view.View
import app.config.AppConfig
import app.utils.setNextFocusStart
import app.guide.GuideCondition
import app.settings.contact.HtmlClickListener
import app.settings.contact.HtmlFocusListener
import app.settings.contact.LoadingFocusListener
import app.settings.contact.LoadingHost
import app.settings.contact.NoDelayRetryListener
import app.utils.setMinHeight
import app.utils.readAssetText
import kotlinx.android.synthetic.main.fm_license.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.utils.ActivityHolder
import org.cylebex.arch.base.BaseFragment
import org.cylebex.arch.utils.HtmlFileDownloader
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.focusContent
import app.utils.focusTab
import app.utils.resetFocusState

class LicenseFragment : BaseFragment(), CoroutineScope by MainScope(), GuideCondition, LoadingHost {
    /**
     * Only the latest load is kept. Each new load cancels this one first, so a slow earlier result
     * cannot overwrite the view.
     */
    private var loadJob: Job? = null
    /**
     * Starts as "none", which maps to no tab id (-1) and loads nothing until switchType picks a
     * real type.
     */
    private var type: String = "none"
    /**
     * Once loading is finished, moves focus to the current type's tab and returns true. While
     * still loading, it keeps focus in the content and returns false.
     */
    override fun check(): Boolean {
        if (!isLoading()) {
            val typeResId = getTypeResId(type)
            focusTab(typeResId)
            return true
        }
        focusContent()
        return false
    }

    override fun getLoadingLayout(): LoadingLayout? = loadingLayout

    @get:JvmName("loadingLayoutView")
    private val loadingLayout: LoadingLayout?
        get() {
            return loading_layout
        }

    /**
     * Outside TV the HTML view is made focusable and clickable for touch. The loading layout gets
     * retry and focus listeners and a 160 dp minimum height, and it shows loading before the first
     * load of the current type.
     */
    override fun initViews() {
        wv_html_content.onFocusChangeListener = HtmlFocusListener(this)
        if (!App.getInstance().isTv) {
            wv_html_content.isFocusable = true
            wv_html_content.isFocusableInTouchMode = true
            wv_html_content.setOnClickListener(HtmlClickListener(this))
        }
        loadingLayout!!.setNoDelayRetryListener(NoDelayRetryListener(this))
        loadingLayout!!.focusChangeListener = LoadingFocusListener(this)
        if (loadingLayout != null) {
            loadingLayout!!.setMinHeight(AppUtils.dp2px(160f))
        }
        resetFocusState()
        if (loadingLayout != null) {
            loadingLayout!!.showLoading()
        }
        focusTab(getTypeResId(type))
        loadType(type)
        updateIndicators(type)
    }

    /**
     * Maps a type to its tab view id; unknown types, including the initial "none", give -1.
     */
    private fun getTypeResId(type: String): Int = when (type) {
        "term_of_use" -> R.id.tv_term_of_use
        "privacy_policy" -> R.id.tv_privacy_policy
        "license" -> R.id.tv_license
        else -> -1
    }

    /**
     * The new type is stored only after the load has started, so switchType compares against the
     * type that was last loaded. Example: switching from "license" to "term_of_use" cancels any
     * pending job, scrolls to the top and starts a URL fetch.
     */
    private fun loadType(type: String) {
        if (isViewCreated) {
            loadingLayout?.showLoading()
        }
        nsw_license?.scrollTo(0, 0)
        when (type) {
            "license" -> {
                if (loadingLayout != null) {
                    if (wv_html_content != null) {
                        loadJob?.cancel()
                        loadJob = launch {
                            if (loadingLayout != null) {
                                loadingLayout!!.showLoading()
                            }
                            // Keeps the loading state for 1.5 s before reading the asset off the
                            // main thread. Cancelling the job during the delay skips the read.
                            delay(1500)
                            val html = async(Dispatchers.IO) {
                                readAssetText("license.html")
                            }
                            val htmlContent = html.await()
                            wv_html_content?.layoutDirection = 0//方向始终为左
                            wv_html_content?.textDirection = View.TEXT_DIRECTION_LTR
                            wv_html_content?.setHtmlText(htmlContent)
                            if (loadingLayout != null) {
                                loadingLayout!!.showContent()
                            }
                        }
                    }
                }
            }
            "term_of_use" -> {
                loadUrl(AppConfig.getTermsOfUsePath())
            }
            "privacy_policy" -> {
                loadUrl(AppConfig.getPrivacyPolicyPath())
            }
            else -> Unit
        }
        this.type = type
    }

    /**
     * Indicators and analytics update on every call, but content reloads only when the type
     * actually changes.
     */
    fun switchType(type: String) {
        updateIndicators(type)
        if (this.type != type) {
            loadType(type)
        }
        trackScreen()
    }

    /**
     * Fetches the page on the IO dispatcher. An empty result is treated as a network problem, the
     * literal "404" as an error page, and anything else as content rendered with locale-based
     * direction.
     */
    private fun loadUrl(url: String?) {
        if (loadingLayout == null || wv_html_content == null) {
            return
        }
        loadJob?.cancel()
        loadJob = launch {
            loadingLayout!!.showLoading()
            val html = async(Dispatchers.IO) {
                HtmlFileDownloader.downloadHtml(url.toString(), true, false)
            }
            val htmlContent = html.await()
            when {
                htmlContent.isEmpty() -> {
                    loadingLayout!!.updateNetworkState()
                }
                htmlContent == "404" -> {
                    loadingLayout!!.showError()
                }
                else -> {
                    loadingLayout!!.showContent()
                    wv_html_content?.layoutDirection =
                        View.LAYOUT_DIRECTION_LOCALE //方向跟随系统语言
                    wv_html_content?.textDirection = View.TEXT_DIRECTION_LOCALE
                    wv_html_content?.setHtmlText(htmlContent)
                }
            }
        }
    }

    override fun trackPage() {
    }

    /**
     * Sends one screen name for the license and a shared one for the other two types, and only
     * when there is a top activity to attach it to.
     */
    private fun trackScreen() {
        val screenName = if (type == "license") {
            "原始码授权页"
        } else {
            "条款和隐私政策页"
        }
        val activity = ActivityHolder.getTopActivity()
        if (activity != null) {
            App.getInstance().getAnalytics().setCurrentScreen(activity, screenName, null)
        }
    }

    /**
     * Points the start-side focus of the error and no-wifi buttons at the current tab, so moving
     * focus out of an error state lands on that tab.
     */
    private fun updateIndicators(type: String) {
        val startId = getTypeResId(type)
        if (loadingLayout != null) {
            setNextFocusStart(startId, loadingLayout!!.errorButton, loadingLayout!!.noWifiButton)
        }
    }

    /**
     * Becoming visible again reloads the current type from scratch; being hidden cancels any
     * pending load.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val visibleStatus = isViewCreated && !hidden
        if (visibleStatus) {
            loadType(type)
            resetFocusState()
            trackScreen()
        } else if (hidden) {
            loadJob?.cancel()
        }
    }

    /**
     * The job touches views, so it is cancelled before they are destroyed.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels the whole main scope, ending any coroutine still tied to this fragment.
        cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int
        = R.layout.fm_license

    /**
     * Loading state is stored by ImageLoader keyed on this fragment, and check() reads it back
     * through isLoading.
     */
    override fun setLoading(loading: Boolean) {
        ImageLoader.setLoading(this, loading)
    }

    override fun isLoading(): Boolean = ImageLoader.isLoading(this)

    /**
     * Re-runs the load for the current type even when the type has not changed, unlike switchType.
     */
    fun reload() {
        loadType(type)
    }
}
