package app.dalvaren.adjust

import android.view.View

class ScreenMarginAdapter(view: View, portraitMargin: Int, landscapeMargin: Int) :
    BaseWidthAdapter(view, portraitMargin, landscapeMargin)

typealias MarginAdapter = ScreenMarginAdapter
