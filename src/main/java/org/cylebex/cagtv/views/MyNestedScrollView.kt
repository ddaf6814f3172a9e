/*
 * A NestedScrollView that, before the usual child-focus handling, scrolls so the newly focused
 * view is on screen with its top padding included.
 */
package org.cylebex.cagtv.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class MyNestedScrollView : NestedScrollView {
    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    private val g_3 = Rect()

    override fun requestChildFocus(child: View?, focused: View?) {
        if (focused != null) {
            z(focused)
        }
        super.requestChildFocus(child, focused)
    }

    /**
     * g_3 is reused across calls. The !! holds because requestChildFocus calls this only with a
     * non-null view.
     */
    private fun z(view: View?) {
        view!!.getDrawingRect(g_3)
        /* Extend the rect by the top padding, then offset from child's local coordinates to ScrollView coordinates */
        g_3.top -= paddingTop
        offsetDescendantRectToMyCoords(view, g_3)
        val scrollDelta = computeScrollDeltaToGetChildRectOnScreen(g_3)
        // A zero delta means the rect is already visible, so no scroll happens.
        if (scrollDelta != 0) {
            scrollBy(0, scrollDelta)
        }
    }


}
