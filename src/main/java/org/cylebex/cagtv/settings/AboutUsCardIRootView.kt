/*
 * A ConstraintLayout that steers D-pad focus for TV navigation. A move toward the reading start
 * that would stay inside it or land on a text view goes to a view looked up by id in the hosting
 * MainActivity instead. A move toward the end is kept inside it, or allowed only to another card
 * of this class with an equal tag. Key handling and both focusSearch overrides share the direction
 * fields and the cached target view.
 */
package org.cylebex.cagtv.settings

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.utils.LanguageUtils

import org.cylebex.arch.customSystemViews.CustomTextView
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.MainActivity

open class AboutUsCardIRootView : ConstraintLayout {

    /**
     * Cache filled by findTargetView; it stays null until the lookup succeeds, so a missing id is
     * looked up again on each call.
     */
    var mCacheView: View? = null

    var targetViewId = R.id.tlJump

    var mContext: Context = context

    /**
     * In right-to-left languages the start side is on the right, so keys and focus directions
     * swap; this is decided once, when the view is built.
     */
    var startEvent = if (LanguageUtils.isRtlLanguage()) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
    var endEvent = if (LanguageUtils.isRtlLanguage()) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
    var startDir = if (LanguageUtils.isRtlLanguage()) View.FOCUS_RIGHT else View.FOCUS_LEFT
    var endDir = if (LanguageUtils.isRtlLanguage()) View.FOCUS_LEFT else View.FOCUS_RIGHT

    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle)

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == startEvent) {
            val nextView = super.focusSearch(startDir)
            if (nextView == this || nextView is CustomTextView) {
                val targetView = findTargetView()
                targetView?.requestFocus()
                // The key is consumed even when no target view exists, so focus simply stays where
                // it is.
                return true
            }
        } else if (keyCode == endEvent) {
            val nextView = super.focusSearch(endDir)
            // Consuming the key when the search returns this layout keeps focus from leaving past
            // the end edge.
            if (nextView == this) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    fun findTargetView(): View? {
        if (mCacheView == null) {
            // Only a MainActivity context can supply the target; any other context makes the
            // result null.
            if (mContext is MainActivity) {
                mCacheView = (mContext as MainActivity).findViewById(targetViewId)
            }
        }
        return mCacheView
    }

    fun searchFocusInDirection(direction: Int): View? {
        var nextView = super.focusSearch(direction)
        if (direction == View.FOCUS_DOWN) {
            // moving down only searches among this layout's own descendants
            nextView = FocusFinder.getInstance().findNextFocus(this, findFocus(), direction)
        } else if (direction == startDir) {
            if (nextView == this || nextView is TextView) {
                nextView = findTargetView()
            }
        } else if (direction == endDir) {
            if (nextView != null) {
                // A card of this class is accepted only when its tag equals this one's; any other
                // view becomes null, so focus does not move that way.
                nextView = if (nextView is AboutUsCardIRootView && nextView.tag == tag)
                    nextView
                else null
            }
        }
        return nextView
    }

    /**
     * The focused argument is ignored, so searches started by children follow the same direction
     * rules.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return searchFocusInDirection(direction)
    }

    override fun focusSearch(direction: Int): View? {
        return searchFocusInDirection(direction)
    }
}
