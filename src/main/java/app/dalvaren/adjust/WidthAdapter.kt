package app.dalvaren.adjust

import android.view.View
import app.utils.ImageLoader
import app.utils.ImageLoader.toPx

class WidthAdapter(
    view: View,
    val portraitWidth: Int,
    val landscapeWidth: Int
) :
    ViewAdapter(view) {

    override fun apply() {
        if (ImageLoader.isLandscape()) {
            if (mView.layoutParams == null)
                mView.post {
                    mView.layoutParams.width = landscapeWidth.toPx()
                }
            else
                mView.layoutParams.width = landscapeWidth.toPx()
        } else {
            if (mView.layoutParams == null)
                mView.post {
                    mView.layoutParams.width = portraitWidth.toPx()
                }
            else
                mView.layoutParams.width = portraitWidth.toPx()
        }
        mView.requestLayout()
    }
}
