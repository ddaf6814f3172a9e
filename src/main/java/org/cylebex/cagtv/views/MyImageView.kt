/*
 * An ImageView whose forward D-pad key jumps focus to nextFocusRightView instead of using normal
 * navigation. The forward key is right, or left when the locale helper reports a right-to-left
 * language.
 */
package org.cylebex.cagtv.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import app.locale.LocaleHelper

class MyImageView : ImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    var nextFocusRightView: View? = null
    var time = 0L

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (if (LocaleHelper.isRtlApiLanguage()) keyCode == KeyEvent.KEYCODE_DPAD_LEFT else
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            true -> {
                // Presses less than 300 ms after the last accepted one are swallowed without
                // moving focus. For example, presses at 1000 ms then 1200 ms move focus once; the
                // key is consumed either way.
                if (System.currentTimeMillis() - time > 300L) {
                    time = System.currentTimeMillis()
                    nextFocusRightView?.requestFocus()
                }
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }
}
