package org.cylebex.cagtv.home

import android.view.View
import app.tv.base.util.setViewWidth
import common.ext.android.utils.setPaddingAll
import lib.skin.intercept.display.dpToPx
import lib.skin.intercept.display.screenWidth

class HorCardPresenterFixWidth (val fixedWidth : Int = (screenWidth() * 0.21 + dpToPx(20f)).toInt()) : HorCardPresenter() {
        override fun applyItemWidth(view: View) {
                view.setViewWidth(fixedWidth)
                view.setPaddingAll(dpToPx(10f))
        }
}
