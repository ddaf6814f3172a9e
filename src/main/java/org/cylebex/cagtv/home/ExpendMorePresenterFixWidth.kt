/*
 * Variant of the more-card presenter that uses a fixed item width and 10dp padding on every side.
 */
package org.cylebex.cagtv.home

import android.view.View
import app.utils.setViewWidth
import app.utils.AppUtils
import app.utils.setPaddingAll

class ExpendMorePresenterFixWidth(
    private val itemWidth: Int = (AppUtils.getScreenWidth() * 0.21 + AppUtils.dp2px(20f)).toInt()
) : ExpendMorePresenter() {
    override fun updateItemWidth(itemView: View) {
        itemView.setViewWidth(itemWidth)
        itemView.setPaddingAll(AppUtils.dp2px(10f))
    }
}
