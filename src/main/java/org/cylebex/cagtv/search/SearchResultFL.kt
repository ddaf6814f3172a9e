package org.cylebex.cagtv.search

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.leanback.widget.BaseGridView

/**
 * Container of the search result grid: keeps the focus on the grid while it is shown, but for UP from the grid's
 * first row, which goes to the search bar above.
 */
class SearchResultFL @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val grid = getChildAt(0) as? BaseGridView
        val focused = grid?.focusedChild
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && focused != null &&
            grid.findViewHolderForAdapterPosition(0)?.itemView?.top == focused.top &&
            focusSearch(focused, FOCUS_UP)?.requestFocus(FOCUS_UP) == true
        ) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
