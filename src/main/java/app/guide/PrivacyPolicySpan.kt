/*
 * A clickable link that, when GuideView.isNotRapidClick allows it, opens HtmlActivity with the
 * terms-of-use path as its "url" extra. It is drawn underlined without a shadow.
 */
package app.guide

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.config.AppConfig
import org.cylebex.cagtv.app.GuideView
import org.cylebex.cagtv.settings.HtmlActivity

class PrivacyPolicySpan(val guideView: GuideView) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (GuideView.isNotRapidClick()){
            val context = guideView.context
            val url = AppConfig.getTermsOfUsePath()
            val intent = Intent(context, HtmlActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    /**
     * The text color is left unchanged; only the underline and the shadow are adjusted.
     */
    override fun updateDrawState(ds: TextPaint) {
        // 添加下划线
        ds.isUnderlineText = true
        // 去除阴影
        ds.clearShadowLayer()
    }
}
