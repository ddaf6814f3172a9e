/*
 * A FrameLayout that returns focus moves found inside itself and lets focus leave only in the
 * start direction, which is left, or right under a right-to-left locale. Leaving tries the
 * ancestor view named by the next-focus id first, then the normal parent search. From
 * video_content, a start-direction move goes straight to the parent search.
 */
package org.cylebex.cagtv.views

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.locale.LocaleHelper

class LimitFocusInsideFrameLayout : FrameLayout  {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    var startDir = if (LocaleHelper.isRtlLanguage()) FOCUS_RIGHT else FOCUS_LEFT

    fun findViewInAncestors(rootView: ViewGroup, id: Int): View? {
        return rootView.findViewById<View>(id)
            ?: if (rootView.parent is ViewGroup) findViewInAncestors(
                rootView.parent as ViewGroup, id
            ) else null
    }
    override fun focusSearch(focused: View?, direction: Int): View? {
        if (focused?.id == org.cylebex.cagtv.R.id.video_content) {
            if (direction == startDir) return super.focusSearch(focused, direction)
        }
        val nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction)
        // A candidate that is another LimitFocusInsideFrameLayout counts as no candidate, so focus
        // never lands on such a frame itself.
        return if (nextFocus == null || nextFocus is LimitFocusInsideFrameLayout) {
            // The id follows the view's own layout direction while startDir follows the locale, so
            // the two can disagree.
            val id = if (layoutDirection == LAYOUT_DIRECTION_RTL) nextFocusRightId else nextFocusLeftId
            if (direction == startDir) {
                if (id != NO_ID) {
                    val control = findViewInAncestors(parent as ViewGroup, id)
                    if (control != null) {
                        return control
                    }
                }
                super.focusSearch(focused, direction)
            }else{
                null
            }
        } else {
            nextFocus
        }

    }
}
