package app.dalvaren.adjust

import android.view.View
import app.utils.ImageLoader

class ScreenPaddingBottomAdapter(
    view: View,
    private val portraitPadding: Int,
    private val landscapePadding: Int
) : BaseScreenAdapter(view) {

    override fun onConfigureChanged() {
        val padding = ImageLoader.dpToPx(if (ImageLoader.isPortrait()) portraitPadding else landscapePadding)
        mView.setPaddingRelative(mView.paddingStart, mView.paddingTop, mView.paddingEnd, padding)
    }
}
