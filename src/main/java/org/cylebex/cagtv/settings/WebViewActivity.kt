/*
 * Shows a web page in a MyWebView; the launching intent must carry a "url" extra, or startup
 * throws.
 */
package org.cylebex.cagtv.settings

import org.cylebex.arch.base.BaseActivity
import org.cylebex.cagtv.R
import org.cylebex.cagtv.views.MyWebView

class WebViewActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_web

    override fun initViews() {
        findViewById<MyWebView>(R.id.mwv_content).loadUrl(intent.getStringExtra("url")!!)
    }

}
