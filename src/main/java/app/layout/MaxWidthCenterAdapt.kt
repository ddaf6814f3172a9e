/*
 * Pads a view horizontally, using a fixed dp padding in portrait and, in landscape, a padding that
 * centers a region wrapContentDp wide.
 */
package app.layout

import android.view.View
import app.dalvaren.adjust.ViewAdapt
import app.utils.AppUtils
import app.utils.setHorizontalPadding

class MaxWidthCenterAdapt(
    val view: View,
    var marginDp: Float,
    var wrapContentDp: Float
) : ViewAdapt(view) {

    override fun adapt() {
        if (!AppUtils.isDalvaRenEnabled()) return
        if (AppUtils.isPortrait()) {
            view.setHorizontalPadding(AppUtils.dpToPx(marginDp))
        } else {
            val width = AppUtils.getScreenSize()[0]
            // For example, a 2000 px screen with wrapContentDp converting to 1200 px gives 400 px
            // per side.
            view.setHorizontalPadding((width - AppUtils.dpToPx(wrapContentDp)) / 2)
        }

    }
}
