/*
 * List popup that gives every item one shared width. A first itemStyle pass measures each item's
 * text at wrap-content width and keeps the widest result. A second pass applies that width, as a
 * fixed width when it had to be capped to the screen or as a minimum width otherwise.
 */
package org.cylebex.cagtv.phone.popup

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.utils.setViewWidth
import app.utils.dp
import app.utils.getAppScreenWidth
import app.utils.getColor
import app.utils.getDrawable
import app.utils.isNeedMargin
import org.cylebex.cagtv.phone.R
import razerdp.custom.Backgroundable
import razerdp.basepopup.BasePopupWindow

open class ThreeDotListPopup(
    context: Context,
    titles: Array<String>,
    backgroundRes: Int = R.drawable.p_bg_dialog,
    itemClickListener: ((BasePopupWindow, Int) -> Unit)? = null
) : razerdp.custom.ThreeDotListPopup(context, titles, itemClickListener) {

    class BackgroundStyler(private val backgroundRes: Int) : Backgroundable {
        override fun applyBackground(context: Context, view: View) {
            view.background = backgroundRes.getDrawable(context)
        }
    }

    init {
        // maxWidth is read after the first itemStyle block, so it holds a measured width only if
        // that block has run over the items by then.
        var maxWidth: Int = 0
        itemStyle {
            setTextColor(R.color.p_text1.getColor(context))
            minWidth = (if (isNeedMargin()) 260f else 256f).dp
            setViewWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.p_title2))
            // Width is unspecified so measuredWidth reflects the text and padding; height is fixed
            // at the text size in pixels.
            measure(View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(textSize.toInt(), View.MeasureSpec.EXACTLY))
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth
            }
        }
        var isFixWidth = false
        // Keep the menu at least 64dp narrower than the screen
        if (maxWidth > getAppScreenWidth() - 64f.dp) {
            // For example, if the widest item measures 320 units and the screen allows 296, every
            // item is fixed at 296. A widest item of 200 instead becomes every item's minimum
            // width.
            maxWidth = getAppScreenWidth() - 64f.dp
            isFixWidth = true
        }
        itemStyle {
            setPaddingRelative(16f.dp, 0, 16f.dp, 0)
            if (isFixWidth) {
                setViewWidth(maxWidth)
            } else {
                minWidth = maxWidth
            }
        }
        // This field belongs to the base class rather than this instance, so each construction
        // overwrites it with its own backgroundRes.
        razerdp.custom.ThreeDotListPopup.defaultInitializer = BackgroundStyler(backgroundRes) //定制背景
    }

    override fun getLayoutId(): Int = R.layout.p_popup_list
}
