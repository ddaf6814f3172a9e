/*
 * Gives cards a fixed width, which defaults to 21% of the screen width plus 20 dp, with 10 dp of
 * padding on every side.
 */
package org.cylebex.cagtv.home

import android.view.View
import app.utils.setViewWidth
import app.utils.setPaddingAll
import app.utils.dpToPx
import app.utils.screenWidth

class HorCardPresenterFixWidth (val fixedWidth : Int = (screenWidth() * 0.21 + dpToPx(20f)).toInt()) : HorCardPresenter() {
        override fun applyItemWidth(view: View) {
                view.setViewWidth(fixedWidth)
                view.setPaddingAll(dpToPx(10f))
        }
}
