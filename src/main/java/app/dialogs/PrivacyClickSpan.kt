/*
 * Clickable text span that opens the configured privacy policy URL through ImageLoader.openUrl and
 * draws in the app's main color.
 */
package app.dialogs

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config.AppConfig
import org.cylebex.cagtv.phone.R

// 自定义 primary link 点击 Span：打开隐私政策页面
class PrivacyClickSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = AppConfig.privacyPolicyUrl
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
