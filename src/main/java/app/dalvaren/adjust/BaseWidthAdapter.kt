package app.dalvaren.adjust

import android.view.View
import android.view.ViewGroup
import app.utils.ImageLoader

/**
 * 左右外边距：竖屏用portraitWidth，横屏用landscapeWidth (dp)
 */
open class BaseWidthAdapter(
    view: View,
    var portraitWidth: Int,
    var landscapeWidth: Int
) : BaseScreenAdapter(view) {

    override fun onConfigureChanged() {
        runLaidOut {
            val margin = ImageLoader.dpToPx(if (ImageLoader.isPortrait()) portraitWidth else landscapeWidth)
            (mView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = margin
                marginEnd = margin
                leftMargin = margin
                rightMargin = margin
            }
            mView.requestLayout()
        }
    }
}
