package app.dalvaren.adjust

import android.view.View

class ScreenPaddingAdapter(view: View, portraitPadding: Int, landscapePadding: Int) :
    BaseHeightAdapter(view, portraitPadding, landscapePadding)

typealias PaddingAdapter = ScreenPaddingAdapter
