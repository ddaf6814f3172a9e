/*
 * Shows either the bundled license asset or a remote article as styled text, chosen by a boolean
 * extra read in onCreate. start packs the URL and that flag into the intent. initViews wires link
 * taps and a retry hook, then calls initData. initData runs one load coroutine on the main scope,
 * does its reads on the IO dispatcher, and moves the loading view between its loading, error and
 * content states. The same flag picks the tracked screen name and whether the up button is
 * enabled.
 */
package org.cylebex.cagtv.phone.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import app.config.ApiConfig
import app.dialogs.ScreenTracker
import app.utils.setAdaptPadding
import app.locale.LocaleHelper
import app.dalvaren.applyDalvaRen
import com.blankj.utilcode.util.ResourceUtils
import kotlinx.android.synthetic.main.p_activity_html.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cylebex.arch.utils.HtmlFileDownloader
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import net.nightwhistler.htmlspanner.HtmlSpanner

class HtmlActivity : BasePhoneActivity(), CoroutineScope by MainScope() {
    /**
     * Holds the running load so that a retry or onDestroy can cancel it.
     */
    private var loadJob: Job? = null
    private var licenseMode = false

    override fun getLayoutId(): Int {
        return R.layout.p_activity_html;
    }

    override fun initViews() {
        applyDalvaRen {
            setAdaptPadding(tv_content, 48F, 850F)
        }

        tv_content.movementMethod = LinkMovementMethod.getInstance()
        ll_loading.setRetryClickListener {
            initData()
        }
        initData()
    }

    override fun trackPage() {
        if (licenseMode) {
            ScreenTracker.trackScreenName("开源协议页")
        } else {
            ScreenTracker.trackScreenName("文章阅读页")
        }
    }

    override fun isHomeAsUpEnabled(): Boolean
        = licenseMode

    fun initData() {
        val url = intent.getStringExtra("url")
        // Cancelling first keeps a retry from leaving two loads writing into tv_content at once.
        loadJob?.cancel()
        if (licenseMode) {
            loadJob = launch {
                ll_loading?.showLoading()
                // The license path always waits 1.5 seconds before reading the asset, so the
                // loading state stays visible for at least that long.
                delay(1500)
                val html = async(Dispatchers.IO) { ResourceUtils.readAssets2String("license.html") }.await()
                tv_content.textDirection = View.TEXT_DIRECTION_LTR
                tv_content?.setHtmlText(html)
                ll_loading?.showContent()
            }
        } else {
            loadJob = launch {
                ll_loading.showLoading()
                // The CSS and HTML downloads start together on IO. The CSS URL is the base URL
                // plus /medias/, the language code and /article/css/article.css.
                val css = async(Dispatchers.IO) { HtmlFileDownloader.downloadHtml(ApiConfig.getBaseUrl() + "/medias/" + LocaleHelper.getLanguageCode() + "/article/css/article.css", true) }
                val html = async(Dispatchers.IO) { HtmlFileDownloader.downloadHtml(url.toString(), true) }
                val cssStr = css.await()
                val htmlStr = html.await()
                val htmlSpanner = HtmlSpanner()
                if (htmlStr.isEmpty()) {
                    ll_loading.updateNetworkState()
                } else if (htmlStr == "404") {
                    // the downloader hands back "404" when the page does not exist
                    ll_loading.showError()
                } else {
                    ll_loading.showContent()
                    // Parsing runs off the main thread, and the CSS is applied only when it
                    // downloaded non-empty. Trailing newlines and NUL characters are cut, so
                    // "Hi\n\n" ends as "Hi".
                    val t = async(Dispatchers.IO) {
                        if (cssStr.isNullOrEmpty()) htmlSpanner.fromHtml(htmlStr).trimEnd('\n', '\u0000')
                        else htmlSpanner.fromHtml(htmlStr, cssStr).trimEnd('\n', '\u0000')
                    }
                    tv_content.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    tv_content.text = t.await()
                }
            }
        }
    }

    override fun onBackPressed() {
        finish()
        BackNavigation.onFinished()
    }

    companion object {
        @JvmField
        val companion = this

        fun start(context: Context, url: String, licenseMode: Boolean) {
            val intent = Intent(context, HtmlActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("license", licenseMode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is read before super.onCreate so it is already set for any override the base
        // class calls during creation.
        licenseMode = intent.getBooleanExtra("license", false)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops a load still in flight so it cannot touch the views of a destroyed activity.
        loadJob?.cancel()
    }
}
