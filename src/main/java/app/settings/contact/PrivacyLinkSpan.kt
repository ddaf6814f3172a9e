/*
 * A clickable link span inside the privacy title. A click clears focus from the title view and
 * navigates through ImageLoader with the tv_privacy_policy id. The link is drawn in the ad0003e
 * color with its shadow removed.
 */
package app.settings.contact

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.utils.ImageLoader
import org.cylebex.cagtv.R
import org.cylebex.cagtv.settings.PrivacyFragment

/**
 * @Description: 隐私声明链接点击
 */
internal class PrivacyLinkSpan(private val fragment: PrivacyFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.view?.findViewById<TextView>(R.id.tv_privacy_title)!!.clearFocus()
        ImageLoader.navigate(fragment, R.id.tv_privacy_policy)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Requires the fragment to be attached, because context!! is read each time the span's
        // draw state is updated.
        ds.color = fragment.context!!.resources.getColor(R.color.ad0003e)
        ds.clearShadowLayer()
    }
}
