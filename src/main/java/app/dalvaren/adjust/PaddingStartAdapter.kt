package app.dalvaren.adjust

import android.view.View
import app.utils.ImageLoader
import app.utils.ImageLoader.toPx

class PaddingStartAdapter(
    val view: View,
    val portraitStart: Int,
    val landscapeStart: Int,
    baseView: View,
) :
    ViewAdapter(baseView) {

    override fun apply() {
        if (ImageLoader.isPortrait()) {
            view.setPaddingRelative(
                view.paddingStart,
                view.paddingTop,
                portraitStart.toPx(),
                view.paddingBottom
            )
        } else {
            view.setPaddingRelative(
                view.paddingStart,
                view.paddingTop,
                landscapeStart.toPx(),
                view.paddingBottom
            )
        }
        view.requestLayout()
    }
}
