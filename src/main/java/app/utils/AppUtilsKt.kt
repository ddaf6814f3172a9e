package app.utils

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup

/**
 * 容器获得焦点后：记录选中样式，并把焦点交给第一个可获焦的子 View
 */
fun updateFocusStyle(group: ViewGroup, selected: Boolean) {
    group.isSelected = selected
    if (selected) FocusFinder.getInstance().findNextFocus(group, null, View.FOCUS_DOWN)?.requestFocus()
}

object AppUtilsKt {

    @JvmStatic
    fun updateFocusStyle(group: ViewGroup, selected: Boolean) = app.utils.updateFocusStyle(group, selected)
}
