package app.dalvaren.adjust

import android.view.View
import app.utils.ImageLoader

/**
 * 左右内边距：竖屏用portraitHeight，横屏用landscapeHeight (dp)
 */
open class BaseHeightAdapter(
    view: View,
    var portraitHeight: Int,
    var landscapeHeight: Int
) : BaseScreenAdapter(view) {

    override fun onConfigureChanged() {
        runLaidOut {
            val padding = ImageLoader.dpToPx(if (ImageLoader.isPortrait()) portraitHeight else landscapeHeight)
            mView.setPaddingRelative(padding, mView.paddingTop, padding, mView.paddingBottom)
            mView.requestLayout()
        }
    }
}
