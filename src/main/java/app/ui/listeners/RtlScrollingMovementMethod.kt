/*
 * A scrolling movement method that swaps left and right scrolling when the TextView is laid out
 * right-to-left, so direction keys follow the visual direction. One shared instance is created
 * lazily through getInstance.
 */
package app.ui.listeners

import android.text.Spannable
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

class RtlScrollingMovementMethod : ScrollingMovementMethod() {

    companion object {
        @JvmField
        var instance: RtlScrollingMovementMethod? = null

        /**
         * The instance is created on the first call and reused afterwards; the JvmStatic and
         * JvmField annotations expose it to Java callers.
         */
        @JvmStatic
        fun getInstance(): RtlScrollingMovementMethod {
            if (instance == null) {
                instance = RtlScrollingMovementMethod()
            }
            return instance!!
        }
    }

    /**
     * In RTL layout, a left press scrolls the way right does in LTR. With a null widget or LTR
     * layout, the default behavior is used.
     */
    public override fun left(widget: TextView?, buffer: Spannable?): Boolean {
        return if (widget != null && widget.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            super.right(widget, buffer)
        } else {
            super.left(widget, buffer)
        }
    }

    /**
     * This is the mirror of left: in RTL layout the right press is handled by super.left.
     */
    public override fun right(widget: TextView?, buffer: Spannable?): Boolean {
        return if (widget != null && widget.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            super.left(widget, buffer)
        } else {
            super.right(widget, buffer)
        }
    }
}
