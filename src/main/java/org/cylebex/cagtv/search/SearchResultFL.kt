package org.cylebex.cagtv.search

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of the search result grid: keeps the focus on the grid while it is shown.
 */
class SearchResultFL @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }
}
