package app.dalvaren.adjust

import android.view.View
import kotlin.math.abs
import app.utils.ImageLoader

class ScreenWidthAdapter(
    view: View,
    portraitWidth: Int,
) : BaseWidthAdapter(view, portraitWidth, 0) {

    init {
        val (shortSide, longSide) = ImageLoader.screenSize()
        landscapeWidth = portraitWidth + (abs(shortSide - longSide) / 2.0).toInt()
    }
}
