/*
 * A LinearLayout that keeps up/down moves, and sideways moves between siblings, inside itself.
 * Focus may leave only toward the start side, through the view named by nextFocusLeftId, or
 * nextFocusRightId in a right-to-left layout. Targets named by id are found by searching outward
 * through the ancestors.
 */
package org.cylebex.cagtv.views

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class ContactUsRootView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    fun findViewInAncestors(rootView: ViewGroup, id: Int): View? {
        // Searches this subtree first, then each parent's subtree in turn, so the nearest ancestor
        // holding the id wins. Returns null at the top of the hierarchy.
        return rootView.findViewById<View>(id) ?: if (rootView.parent is ViewGroup) {
            findViewInAncestors(rootView.parent as ViewGroup, id)
        } else {
            null
        }
    }

    fun focusSearchFromNextId(focused: View?, direction: Int, nextFocusId: Int): View? {
        if (nextFocusId != View.NO_ID) {
            val nextControl = findViewInAncestors(parent as ViewGroup, nextFocusId)
            if (nextControl != null) {
                return nextControl
            }
        }
        return super.focusSearch(focused, direction)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction)
        // && binds before ||, so this branch runs when nothing is found, or when a sideways
        // candidate has a different parent than the focused view.
        if (nextFocus == null || direction != FOCUS_UP &&
            direction != FOCUS_DOWN &&
            nextFocus.parent != focused?.parent
        ) {
            return if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                if (direction == FOCUS_RIGHT) {
                    focusSearchFromNextId(focused, direction, nextFocusRightId)
                } else {
                    null
                }
            } else {
                if (direction == FOCUS_LEFT) {
                    focusSearchFromNextId(focused, direction, nextFocusLeftId)
                } else {
                    null
                }
            }
        } else {
            return nextFocus
        }
    }
}
