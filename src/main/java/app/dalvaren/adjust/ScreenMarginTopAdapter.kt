package app.dalvaren.adjust

import android.view.View
import android.view.ViewGroup
import app.utils.ImageLoader

class ScreenMarginTopAdapter(
    view: View,
    private val portraitMargin: Int,
    private val landscapeMargin: Int
) : BaseScreenAdapter(view) {

    override fun onConfigureChanged() {
        runLaidOut {
            (mView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = ImageLoader.dpToPx(if (ImageLoader.isPortrait()) portraitMargin else landscapeMargin)
            }
            mView.requestLayout()
        }
    }
}
