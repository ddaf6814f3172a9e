package app.utils

import android.view.View
import android.widget.ImageView
import app.dalvaren.adjust.ScreenAdaptor
import app.dalvaren.adjust.ViewSizeAdapt
import app.layout.MarginMaxWidthAdapt

class MaxSizeAdapt(val imageView: ImageView, maxWidth: Int, maxHeight: Int) : ViewSizeAdapt(imageView, maxWidth, maxHeight) {

    override fun adapt() {
        if (!AppUtils.isDalvaRenEnabled()) return
        imageView.adjustViewBounds = true
        imageView.maxWidth = width
        imageView.maxHeight = height
    }
}

fun ScreenAdaptor.adaptMaxWidth(view: View, sideDp: Float, maxWidthDp: Float) {
    val adapt = MarginMaxWidthAdapt(view, sideDp, maxWidthDp)
    adapt.adapt()
    addAdapter(adapt)
}

fun ScreenAdaptor.adaptMaxSize(view: ImageView, maxWidth: Int, maxHeight: Int) {
    val adapt = MaxSizeAdapt(view, maxWidth, maxHeight)
    adapt.adapt()
    addAdapter(adapt)
}
