/*
 * Throttles left and right D-pad presses on banner items so that a held key moves focus only once.
 * It does this with a flag that every instance shares through the companion object.
 */
package org.cylebex.cagtv.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout

class BannerViewItemRoot : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The first left/right ACTION_DOWN is dispatched and clears the flag. Repeats are
                // consumed (true) until any other event, such as the key-up, sets the flag back.
                return if (keyRepeatAllowed) {
                    keyRepeatAllowed = false
                    super.dispatchKeyEvent(event)
                } else
                    true
            }
        }
        keyRepeatAllowed = true
        return super.dispatchKeyEvent(event)
    }

    companion object {
        var keyRepeatAllowed = true
    }

}
