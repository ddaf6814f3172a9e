/*
 * Computes equal horizontal margins for a view so its content spans the screen width minus two
 * side gaps, capped at maxWidthDp. The margins are applied only when DalvaRen is enabled.
 */
package app.layout

import android.view.View
import app.dalvaren.adjust.ViewAdapt
import app.utils.AppUtils
import app.utils.setHorizontalMargin

// Caps the content width at maxWidthDp and centers it with equal side margins
class MarginMaxWidthAdapt(val view: View, var sideDp: Float, var maxWidthDp: Float) : ViewAdapt(view) {

    override fun adapt() {
        if (!AppUtils.isDalvaRenEnabled()) return
        var fixedWidth: Int
        val screenWidth = AppUtils.getScreenSize()[0]
        val newDp = screenWidth - AppUtils.dpToPx(sideDp * 2)
        val maxWidth = AppUtils.dpToPx(maxWidthDp)

        fixedWidth = if (newDp > maxWidth) {
            maxWidth
        } else newDp

        // For example, if the screen is 1080 px and the two gaps convert to 64 px, fixedWidth is
        // 1016 and each margin is 76 px.
        val sidePadding = (screenWidth - fixedWidth) / 2
        view.setHorizontalMargin(sidePadding)
    }
}
