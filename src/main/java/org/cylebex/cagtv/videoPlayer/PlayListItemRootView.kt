/*
 * A LinearLayout that limits where downward focus may travel from inside it.
 */
package org.cylebex.cagtv.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class PlayListItemRootView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    override fun focusSearch(direction: Int): View? {
        val nextFocusView = super.focusSearch(direction)
        if (direction == FOCUS_DOWN) {
            // Down is allowed only onto another item root; landing on this row or on any other
            // kind of view returns null, so focus stays put.
            if (nextFocusView == this || nextFocusView !is PlayListItemRootView) {
                return null
            }
        }
        return nextFocusView
    }
}
