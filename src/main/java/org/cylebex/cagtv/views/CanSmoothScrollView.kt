/*
 * A horizontally scrolling RelativeLayout that animates its scrollX. When the layout itself gains
 * focus, it hands focus to a selected focusable child, or else to the first focusable one.
 * smoothScrollTo cancels any running animation and starts a ValueAnimator whose updates are passed
 * to a SmoothScrollUpdateListener built with this view. Upward focus from the city search input
 * method view is blocked.
 */
package org.cylebex.cagtv.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.utils.AppUtils
import org.cylebex.cagtv.R
import kotlin.math.abs

class CanSmoothScrollView : RelativeLayout, View.OnFocusChangeListener {
    var animator: ValueAnimator? = null
    var firstFocusableView: View? = null

    var maxScroll: Int = AppUtils.dpToPx(224f)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        onFocusChangeListener = this
    }

    fun smoothScrollTo(finalValue: Int) {
        animator?.cancel()
        val delta = abs(finalValue - scrollX)
        // Duration is 375 ms per maxScroll pixels of distance. If maxScroll were 600 px, a 300 px
        // move would take 187 ms after integer division; a move that rounds down to 0 ms is
        // skipped.
        val duration = delta * 375 / maxScroll
        if (duration == 0) {
            return
        }
        animator = ValueAnimator.ofInt(scrollX, finalValue)
            .setDuration(duration.toLong())
        animator!!.addUpdateListener(
            SmoothScrollUpdateListener(this)
        )
        animator!!.start()
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (focused != null && focused.id == R.id.city_search_input_method && direction == FOCUS_UP) {
            return null
        }
        return super.focusSearch(focused, direction)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // firstFocusableView is cached across calls. A selected focusable child wins at once; only
        // after the last child is checked does focus fall back to the first focusable one.
        if (hasFocus &&
            childCount > 0) {
            for (i in 0 until childCount) {
                getChildAt(i).let { child ->
                    if (child.isFocusable) {
                        if (firstFocusableView == null) {
                            firstFocusableView = child
                        }
                        if (child.isSelected) {
                            child.requestFocus()
                            return
                        }
                    }
                    if (i == childCount - 1) {
                        firstFocusableView?.requestFocus()
                    }
                }
            }
        }
    }

     companion object {
         const val DEFAULT_INDEX = 0
     }
}
