package app.dalvaren.adjust

import android.view.View
import kotlin.math.abs
import app.utils.ImageLoader

class ScreenHeightAdapter(
    view: View,
    portraitHeight: Int
) :
    BaseHeightAdapter(view, portraitHeight, 0) {

    init {
        val (shortSide, longSide) = ImageLoader.screenSize()
        landscapeHeight = portraitHeight + (abs(shortSide - longSide) / 2.0).toInt()
    }

}
