package app.utils

import android.view.View
import android.view.ViewGroup

object AppUtilsKt {

    /**
     * 容器获得焦点时：forward 为 true 把焦点交给第一个可获焦的子 View，否则容器自身保持选中样式
     */
    @JvmStatic
    fun updateFocusStyle(group: ViewGroup, forward: Boolean) {
        group.isSelected = !forward
        if (forward) {
            val focusables = ArrayList<View>()
            group.addFocusables(focusables, View.FOCUS_DOWN)
            focusables.firstOrNull { it !== group }?.requestFocus()
        }
    }
}
