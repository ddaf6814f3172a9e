/*
 * A side-bar RelativeLayout that treats its selected child as the focus target. Each constructor
 * attaches a LeftBarFocusListener for itself. setViewUnSelectedExcept clears selection on every
 * direct child except the given one. Focus entering the bar goes to a selected child first.
 */
package org.cylebex.cagtv.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.ui.search.LeftBarFocusListener

class LeftBar : RelativeLayout {
    constructor(context: Context) : super(context) {
        onFocusChangeListener = LeftBarFocusListener(this)
    }
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        onFocusChangeListener = LeftBarFocusListener(this)
    }
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    ) {
        onFocusChangeListener = LeftBarFocusListener(this)
    }

    fun setViewUnSelectedExcept(v: View) {
        if(childCount > 0) {
            for(i in 0 until childCount) {
                getChildAt(i).takeIf { it != v && it.isSelected}?.run {
                    isSelected = false
                }
            }
        }
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        for(i in 0 until childCount) {
            // Children are tried in order; a selected child that refuses focus is skipped. If none
            // accepts, the standard descendant search decides.
            if (getChildAt(i).isSelected && getChildAt(i).requestFocus(direction, previouslyFocusedRect)) return true
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
