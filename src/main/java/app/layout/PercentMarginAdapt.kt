/*
 * Makes a view match its parent's width and sets equal horizontal margins. The content left
 * between them is percentValue percent of the shorter screen side, and each margin also gets
 * offsetDp added. It logs the screen size, then posts a LayoutRunnable built from itself to run
 * after the current layout pass.
 */
package app.layout

import android.view.View
import android.view.ViewGroup
import app.dalvaren.adjust.ViewSizeAdapt
import app.utils.AppUtils
import app.utils.setHorizontalMargin

class PercentMarginAdapt(
    var view: View, val percentValue: Int,
    val offsetDp: Int
) : ViewSizeAdapt(view, 0, 0) {
    override fun adapt() {
        if (!AppUtils.isDalvaRenEnabled()) return
        // Without layout params the width cannot be set, so the view is left untouched.
        if (view.getLayoutParams() == null) return
        val wh = AppUtils.getScreenSize()
        val min = Math.min(wh[0], wh[1])
        AppUtils.logMessage(
            "PercentMarginAdapt",
            wh[0].toString() + " , " + wh[1]
                    + "  " + min
        )
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT
        // content width is percentValue % of the shorter screen side, centered horizontally
        val margin =
            ((wh[0] - (percentValue.toFloat() * min.toFloat() / 100f)) / 2.0f).toInt()
        view.setHorizontalMargin(AppUtils.dpToPx(offsetDp).toInt() + margin)
        view.post(LayoutRunnable(this))
    }
}
