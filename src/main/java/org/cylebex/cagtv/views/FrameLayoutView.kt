/*
 * A FrameLayout that notifies an optional ChildFocusListener each time a descendant takes focus,
 * after the normal requestChildFocus handling has run. setRootViewListener and the public property
 * set the same listener, and null turns notification off.
 */
package org.cylebex.cagtv.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class FrameLayoutView : FrameLayout {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var childFocusListener: ChildFocusListener? = null
    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        childFocusListener?.onChildFocused()
    }

    fun setRootViewListener(listener: ChildFocusListener?) {
        childFocusListener = listener
    }

    interface ChildFocusListener {
        fun onChildFocused()
    }
}
