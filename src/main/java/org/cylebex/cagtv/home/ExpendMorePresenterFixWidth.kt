package org.cylebex.cagtv.home

import android.view.View
import app.base.arch.utils.setViewWidth
import app.skin.intercept.utils.AppUtils
import app.ui.view.utils.setPaddingAll

class ExpendMorePresenterFixWidth(
    private val itemWidth: Int = (AppUtils.getScreenWidth() * 0.21 + AppUtils.dp2px(20f)).toInt()
) : ExpendMorePresenter() {
    override fun updateItemWidth(itemView: View) {
        itemView.setViewWidth(itemWidth)
        itemView.setPaddingAll(AppUtils.dp2px(10f))
    }
}
