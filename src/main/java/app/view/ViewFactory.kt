/*
 * Intercepts layout inflation to swap stock widget tags for the app's custom subclasses. Installed
 * as a LayoutInflater.Factory2, onCreateView maps a tag name to a custom view. Any unmapped name
 * falls back to the activity's delegate, so other views inflate as they would without this
 * factory.
 */
package app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import org.cylebex.arch.base.BaseActivity
import org.cylebex.arch.customSystemViews.CarbonButtonEx2
import org.cylebex.arch.customSystemViews.CarbonTextView2
import org.cylebex.arch.customSystemViews.CustomAutoEllipsizeView
import org.cylebex.arch.customSystemViews.CustomButton
import org.cylebex.arch.customSystemViews.CustomEditText
import org.cylebex.arch.customSystemViews.CustomRadioButton
import org.cylebex.arch.customSystemViews.CustomSwitchCompat
import org.cylebex.arch.customSystemViews.CustomTextView
import org.cylebex.arch.customSystemViews.CustomToolbar

/**
 * convert view creation to your customized views
 */
class ViewFactory(@JvmField val activity: BaseActivity) : LayoutInflater.Factory2 {
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Matching is on the exact tag string. Short names like TextView cover framework widgets,
        // while library widgets need their full class name, so the same widget written with
        // another package or name does not match.
        val view = when (name) {
            "TextView" -> CustomTextView(context, attrs)
            "EditText" -> CustomEditText(context, attrs)
            "Button" -> CustomButton(context, attrs)
            "RadioButton" -> CustomRadioButton(context, attrs)
            "androidx.appcompat.widget.SwitchCompat" -> CustomSwitchCompat(context, attrs)
            "androidx.appcompat.widget.Toolbar" -> CustomToolbar(context, attrs)
            "carbon.widget.TextView" -> CarbonTextView2(context, attrs)
            "carbon.widget.Button" -> CarbonButtonEx2(context, attrs)
            "org.cylebex.arch.views.AutoEllipsizeView" -> CustomAutoEllipsizeView(context, attrs)
            else -> null
        }
        return view ?: activity.delegate.createView(parent, name, context, attrs)
    }

    /**
     * LayoutInflater calls the four-argument overload when a Factory2 is set, so this variant just
     * returns null.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return null
    }
}
