package org.cylebex.cagtv.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes

/**
 * Root of a search / home list item: when the focus leaves the item towards the start side, it goes to the view
 * set by [setTargetViewId].
 */
class SearchItemRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @IdRes
    private var targetViewId: Int = View.NO_ID

    fun setTargetViewId(@IdRes id: Int) {
        targetViewId = id
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        val startDirection = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) View.FOCUS_RIGHT else View.FOCUS_LEFT
        if (direction == startDirection && targetViewId != View.NO_ID && (next == null || !isDescendant(next))) {
            val target = rootView.findViewById<View>(targetViewId)
            if (target != null && target.visibility == View.VISIBLE && target.isFocusable) {
                return target
            }
        }
        return next
    }

    private fun isDescendant(view: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === this) {
                return true
            }
            parent = parent.parent
        }
        return false
    }
}
