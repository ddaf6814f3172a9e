/*
 * An image view that turns a held D-pad center key into repeated clicks. The first key-down
 * records the time. Repeat key-downs switch to long-press mode once more than 2000 ms have passed,
 * and after that call performClick whenever more than 200 ms have elapsed since the last step.
 * Releasing the key resets all press state. After a long press, the next performClick is
 * swallowed, so the release adds no extra click.
 */
package jzvd

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import carbon.widget.ImageView

class FastOnClickView : ImageView {

    var isDown = false

    /**
     * True until the first key-down of a press, and reset on key-up.
     */
    var isFirstDown = true

    var isLongPress = false

    /**
     * One-shot flag set on release after a long press. performClick clears it and skips that
     * click.
     */
    var doNotPerformClick = false

    /**
     * Time of the first down or of the last long-press step, and 0 between presses.
     */
    var lastTime: Long = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context, attributes, defStyleAttr)

    fun isVisible() = visibility == View.VISIBLE

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            isDown = event?.action == KeyEvent.ACTION_DOWN
            if (isDown) {
                if (isFirstDown) {
                    isFirstDown = false
                    lastTime = System.currentTimeMillis()
                    return super.onKeyDown(keyCode, event)
                } else {
                    val currentTime = System.currentTimeMillis()
                    // For example, with repeats every 50 ms, the repeat at 2050 ms enters
                    // long-press mode, the repeat at 2300 ms clicks, and further clicks follow
                    // about every 250 ms.
                    if (isLongPress) {
                        if (currentTime - lastTime > 200) {
                            performClick()
                            lastTime = currentTime
                        }
                    } else {
                        if (currentTime - lastTime > 2000) {
                            isLongPress = true
                            lastTime = currentTime
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (isLongPress) {
                doNotPerformClick = true
            }
            isFirstDown = true
            isDown = false
            isLongPress = false
            lastTime = 0
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun performClick(): Boolean {
        if (doNotPerformClick) {
            doNotPerformClick = false
            return true
        }
        return super.performClick()
    }

    override fun setMarginLeft(value: Int) {
        super.setMarginLeft(value)
    }

    override fun setMarginRight(value: Int) {
        super.setMarginRight(value)
    }

    override fun setMarginTop(value: Int) {
        super.setMarginTop(value)
    }

    override fun setMarginBottom(value: Int) {
        super.setMarginBottom(value)
    }

    override fun setMarginStart(value: Int) {
        super.setMarginStart(value)
    }

    override fun setMarginEnd(value: Int) {
        super.setMarginEnd(value)
    }

    override fun setMargins(value: Int) {
        super.setMargins(value)
    }

    /**
     * Throws IllegalStateException when the params do not support margins. Reassigning the params
     * makes the view lay out again.
     */
    fun setMargins(l: Int, t: Int, r: Int, b: Int) {
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val p = layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            layoutParams = p
        } else {
            throw IllegalStateException("Invalid layoutParams. Unable to set margin.")
        }
    }

    /**
     * These deprecated aliases forward to the max-size properties.
     */
    @Deprecated("Use getMaxHeight()")
    override fun getMaximumHeight(): Int {
        return maxHeight
    }

    @Deprecated("Use getMaxWidth()")
    override fun getMaximumWidth(): Int {
        return maxWidth
    }

    @Deprecated("Use setMaxHeight()")
    override fun setMaximumHeight(maxHeight: Int) {
        setMaxHeight(maxHeight)
    }

    @Deprecated("Use setMaxWidth()")
    override fun setMaximumWidth(maxWidth: Int) {
        setMaxWidth(maxWidth)
    }

}
