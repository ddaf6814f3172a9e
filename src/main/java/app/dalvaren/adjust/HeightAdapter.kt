package app.dalvaren.adjust

import android.view.View
import app.utils.ImageLoader
import app.utils.ImageLoader.toPx

class HeightAdapter(
    view: View,
    val portraitHeight: Int,
    val landscapeHeight: Int
) :
    ViewAdapter(view) {

    override fun apply() {
        if (ImageLoader.isLandscape()) {
            if (mView.layoutParams == null)
                mView.post {
                    mView.layoutParams.height = landscapeHeight.toPx()
                }
            else
                mView.layoutParams.height = landscapeHeight.toPx()
        } else {
            if (mView.layoutParams == null)
                mView.post {
                    mView.layoutParams.height = portraitHeight.toPx()
                }
            else
                mView.layoutParams.height = portraitHeight.toPx()
        }
        mView.requestLayout()
    }

}
