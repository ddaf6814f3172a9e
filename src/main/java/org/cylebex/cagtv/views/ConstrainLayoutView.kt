/*
 * A ConstraintLayout that reacts to touch-downs and to descendant focus changes, but only while
 * the matching listener object is set. It finds its enclosing AboutUsFragment and hides the
 * SettingsFragment detail pane while that parent's switcher shows index 0. The listeners act only
 * as switches: this class never calls their methods. A touch-down also moves focus to the
 * fragment's cl_about_us view.
 */
package org.cylebex.cagtv.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.cylebex.cagtv.R
import org.cylebex.cagtv.settings.SettingsFragment
import androidx.fragment.app.FragmentManager
import org.cylebex.cagtv.settings.AboutUsFragment

open class ConstrainLayoutView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var rootClickListener: RootClickListener? = null
    var rootFocusListener: RootFocusListener? = null

    @Override
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                rootClickListener?.let {
                    // findFragment throws if this view is not inside an AboutUsFragment. The cast
                    // below fails if cl_about_us is absent or is not a ConstrainLayoutView.
                    val instance = FragmentManager.findFragment<AboutUsFragment>(this@ConstrainLayoutView)
                    (instance.view?.findViewById<View>(R.id.cl_about_us) as ConstrainLayoutView).requestFocus()

                    // Hide the settings detail while its switcher is on the first page
                    val parentFragment = instance.parentFragment
                    if (parentFragment is SettingsFragment) {
                        val parent = parentFragment as SettingsFragment
                        if (parent.fragmentSwitcher.currentIndex == 0) {
                            parent.setDetailVisible(
                                false, null
                            )
                        }
                    }
                }
            }
        }
        // Touch handling still falls through to the superclass, so ConstraintLayout decides
        // whether the event is consumed.
        return super.onTouchEvent(event)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        // Parent bookkeeping runs first, then the same detail-hiding check as a touch-down, on
        // every focus change among descendants.
        super.requestChildFocus(child, focused)
        rootFocusListener?.let {
            val instance = FragmentManager.findFragment<AboutUsFragment>(this@ConstrainLayoutView)
            val parentFragment = instance.parentFragment
            if (parentFragment is SettingsFragment) {
                val parent = parentFragment as SettingsFragment
                if (parent.fragmentSwitcher.currentIndex == 0) {
                    parent.setDetailVisible(
                        false, null
                    )
                }
            }
        }
    }

    fun setRootViewClickListener(listener: RootClickListener?) {
        rootClickListener = listener
    }

    fun setRootViewListener(listener: RootFocusListener?) {
        rootFocusListener = listener
    }

    interface RootClickListener {
        fun onRootClick()

    }

    interface RootFocusListener {

    }
}
