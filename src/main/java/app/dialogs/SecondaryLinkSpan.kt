/*
 * Clickable text span that opens the configured terms-of-use URL through ImageLoader.openUrl and
 * draws in the app's main color.
 */
package app.dialogs

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config.AppConfig
import org.cylebex.cagtv.phone.R

// 自定义 Secondary links 点击 Span：打开服务条款页面
class SecondaryLinkSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = AppConfig.termsOfUseUrl
        app.utils.ImageLoader.openUrl(url)
    }

    /**
     * With no super call the span sets no underline, only the main color and no shadow.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = context.resources.getColor(R.color.p_mainColor) // 使用主色
        ds.clearShadowLayer()
    }
}
