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
                portraitStart.toPx(),
                view.paddingTop,
                view.paddingEnd,
                view.paddingBottom
            )
        } else {
            view.setPaddingRelative(
                landscapeStart.toPx(),
                view.paddingTop,
                view.paddingEnd,
                view.paddingBottom
            )
        }
        view.requestLayout()
    }
}
