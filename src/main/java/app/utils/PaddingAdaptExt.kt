package app.utils

import android.content.Context
import android.view.View
import app.dalvaren.adjust.ScreenAdaptor
import app.layout.PaddingMaxWidthAdapt

fun ScreenAdaptor.setAdaptPadding(view: View?, sideDp: Float, maxWidthDp: Float) {
    if (view == null) return
    val adapt = PaddingMaxWidthAdapt(view, sideDp, maxWidthDp)
    adapt.adapt()
    addAdapter(adapt)
}

fun ScreenAdaptor.adaptViews(sideDp: Float, maxWidthDp: Float, vararg views: View?) {
    views.forEach { setAdaptPadding(it, sideDp, maxWidthDp) }
}

fun View.measureWidth(): Int {
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return measuredWidth
}

fun getFormattedString(id: Int, context: Context?, vararg args: Any?): String =
    String.format(AppUtils.getString(id, context), *args)
