/*
 * Picks the portrait or landscape percentage from the current orientation. It skips views without
 * layout params and only acts when DalvaRen is enabled.
 */
package app.layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalvaren.adjust.ViewSizeAdapt
import app.utils.AppUtils
import app.utils.setTopMargin

/**
 * 百分比布局,顶部边距为屏幕高度的百分比
 */
class PercentSizeAdapt(var view: View, val portraitValue: Int, val landscapeValue: Int) :
    ViewSizeAdapt(view, 0, 0) {
    override fun adapt() {
        if (!AppUtils.isDalvaRenEnabled()) return
        if (view.getLayoutParams() == null) return
        val wh = AppUtils.getScreenSize()
        var percent: Int
        // A zero vertical bias pins a constrained view to its top anchor, so the margin alone
        // decides its vertical offset.
        if (view.getLayoutParams() is ConstraintLayout.LayoutParams) {
            (view.getLayoutParams() as ConstraintLayout.LayoutParams).verticalBias = 0.0f
        }
        // Integer arithmetic truncates, so a height of 2340 at 15 percent gives 351.
        percent = wh[1] * (if (AppUtils.isLandscape()) landscapeValue else portraitValue) / 100
        view.setTopMargin(percent)
    }
}
