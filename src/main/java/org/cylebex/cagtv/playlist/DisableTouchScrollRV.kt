/*
 * A RecyclerView that never intercepts touch events: onInterceptTouchEvent always returns false,
 * so a gesture starting on a child stays with that child and is not taken over for scrolling.
 */
package org.cylebex.cagtv.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class DisableTouchScrollRV : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    )

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
