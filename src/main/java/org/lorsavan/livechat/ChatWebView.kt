/*
 * Stacks a WebView under a full-size white view inside one frame; webView returns the child at
 * index 0, which is the WebView.
 */
package org.lorsavan.livechat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

class ChatWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        addView(WebView(context), LayoutParams(-1, -1))
        // Added second, so it draws above the WebView and hides it while it stays visible.
        addView(View(context).apply {
            setBackgroundColor(Color.WHITE)
        }, LayoutParams(-1, -1))
    }

    val webView: WebView
        get() = getChildAt(0) as WebView
}
