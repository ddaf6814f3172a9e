/*
 * Sets a view's width to the landscape or portrait value by orientation; unlike the other adapters
 * here, it does not check isDalvaRenEnabled.
 */
package app.layout

import android.view.View
import app.dalvaren.adjust.ViewAdapt
import app.utils.AppUtils
import app.utils.setViewWidth

class ViewPaddingAdapt(val view: View, val portraitValue: Int, val landscapeValue: Int) : ViewAdapt(view) {
    override fun adapt() {
        view.setViewWidth(if (AppUtils.isLandscape()) landscapeValue else portraitValue)
    }
}
