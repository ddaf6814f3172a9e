package app.dalvaren.adjust

import android.view.View
import app.utils.ImageLoader
import app.utils.ImageLoader.toPx

class PaddingEndAdapter(
    val view: View,
    val portraitEnd: Int,
    val landscapeEnd: Int,
    baseView: View,
) :
    ViewAdapter(baseView) {

    override fun apply() {
        if (ImageLoader.isPortrait()) {
            view.setPaddingRelative(
                view.paddingStart,
                view.paddingTop,
                portraitEnd.toPx(),
                view.paddingBottom
            )
        } else {
            view.setPaddingRelative(
                view.paddingStart,
                view.paddingTop,
                landscapeEnd.toPx(),
                view.paddingBottom
            )
        }
        view.requestLayout()
    }

}
