/*
 * Keeps vertical D-pad focus among language item rows: both focusSearch overrides drop any up or
 * down result that is not another LanguageItemRoot by returning null, so focus stays put, while
 * left and right results pass through unchanged.
 */
package org.cylebex.cagtv.settings.language

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 * 用做语言item的根，限制上下键跳出其他FocusableView
 */
class LanguageItemRoot @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Ignores focused and searches from this view via the one-argument super call, then applies
     * the same vertical filter as the override below.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        val result = super.focusSearch(direction)
        return if ((direction == FOCUS_DOWN || direction == FOCUS_UP) && result !is LanguageItemRoot) {
            null
        } else result
    }

    override fun focusSearch(direction: Int): View? {
        val result = super.focusSearch(direction)
        return if ((direction == FOCUS_DOWN || direction == FOCUS_UP) && result !is LanguageItemRoot) {
            null
        } else result
    }
}
