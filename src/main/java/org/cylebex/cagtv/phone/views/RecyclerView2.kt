package org.cylebex.cagtv.phone.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * Keeps a drag inside this list, or inside a nested horizontal scroller, instead of letting the
 * parent intercept it.
 */
class RecyclerView2 : RecyclerView {

    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,
        attrs, defStyle)

    /**
     * Visits children from last to first and descends only into visible groups under the point. x
     * and y are raw screen coordinates, matching getGlobalVisibleRect. downX - currentX is
     * positive for a leftward drag, which asks whether the child can scroll right.
     */
    private fun canScrollHorizontallyAt(parent: ViewGroup, x: Int, y: Int, currentX: Float): Boolean {
        for (i in parent.childCount - 1 downTo 0) {
            val childView: View = parent.getChildAt(i)
            if (childView.isShown) {
                val rect = Rect()
                childView.getGlobalVisibleRect(rect)
                val contains = rect.contains(x, y)
                if (contains && (childView is ViewPager || childView is RecyclerView) && childView.canScrollHorizontally((downX - currentX).toInt())) {
                    return true
                } else if (childView is ViewGroup && contains) {
                    val canScrollHorizontallyAt = canScrollHorizontallyAt(childView, x, y, currentX)
                    if (canScrollHorizontallyAt) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // save the position the user touched
                downX = event!!.x
                downY = event.y
                // disable parent scrolling
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = event!!.x
                val currentY = event.y
                val dX = Math.abs(currentX - downX)
                val dY = Math.abs(currentY - downY)
                // Equal movement on both axes counts as vertical.
                if (dX > dY) {
                    // user is scrolling horizontally
                    if (dX > dY) {
                        // get the position the user touched with absoluteX and absoluteY
                        // check if a nested recycler view or viewPager under it can scroll in the actual direction
                        // if none can scroll, enable parent scrolling
                        // if one can, disable parent scrolling so it does not take this touch
                        val canScrollHorizontally = canScrollHorizontallyAt(this, event.rawX.toInt(), event.rawY.toInt(), currentX)
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizontally)
                    }
                } else {
                    // user is scrolling vertically
                    parent.requestDisallowInterceptTouchEvent(this.canScrollVertically((downY - currentY).toInt()))
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // enable parent scrolling
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
