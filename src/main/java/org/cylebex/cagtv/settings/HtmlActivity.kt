/*
 * Downloads an HTML page in a coroutine and reports the outcome through the loading, error, empty
 * and content states of loading_layout. The coroutines run in the activity's MainScope, which
 * onDestroy cancels.
 */
package org.cylebex.cagtv.settings

import app.settings.contact.RetryClickListener
import kotlinx.android.synthetic.main.activity_html.loading_layout
import kotlinx.android.synthetic.main.activity_html.tv_content
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.cylebex.arch.base.BaseActivity
import org.cylebex.arch.utils.HtmlFileDownloader
import org.cylebex.cagtv.R
import org.cylebex.cagtv.phone.more.BackNavigation

/**
 * Shows the HTML page downloaded from the "url" intent extra.
 */
class HtmlActivity : BaseActivity(), CoroutineScope by MainScope() {
    override fun getLayoutId(): Int = R.layout.activity_html

    override fun initViews() {
        loading_layout.setRetryClickListener(RetryClickListener(this))
        initData()
    }

    fun initData() {
        val url = intent.getStringExtra("url")
        // Runs on the main dispatcher, so views are touched directly while the download runs on
        // IO.
        launch {
            loading_layout.showLoading()
            // No extra stylesheet is applied
            val deferCss = async(Dispatchers.IO) { "" }
            val deferHtml = async(Dispatchers.IO) { HtmlFileDownloader.Companion.downloadHtml(url.toString(), true) }
            tv_content.setCss(deferCss.await())
            val html = deferHtml.await()
            // An empty result shows the error state, the exact text "404" shows the empty state,
            // and anything else is rendered into tv_content.
            when {
                html.isEmpty() -> loading_layout.showError()
                html == "404" -> loading_layout.showEmpty()
                else -> {
                    loading_layout.showContent()
                    tv_content.setHtmlText(html)
                }
            }
        }
    }

    /**
     * Finishes without calling super, then notifies BackNavigation.
     */
    override fun onBackPressed() {
        finish()
        BackNavigation.onFinished()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any download still pending so that it does not update views after destruction.
        cancel()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
