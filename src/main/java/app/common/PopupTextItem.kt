/*
 * Toast style for the toast library that replaces its default view with a text view inflated from
 * the held activity, placed 70 dp above the bottom, centred horizontally and shifted by xOffset.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.locale.FontProvider
import app.utils.dpToPx
import com.hjq.toast.style.BlackToastStyle as ToastStyle
import org.cylebex.cagtv.R

class PopupTextItem(val activity: Activity?, val textStr: String?, val hasDrawables: Boolean, private val xOffset: Int) : ToastStyle() {

    override fun createView(context: Context): View {
        return createTextView(context)
    }

    override fun createTextView(context: Context): TextView {
        // Inflates with the held activity rather than the context argument, and the layout root
        // must be a TextView or the cast throws.
        val textView = LayoutInflater.from(activity).inflate(R.layout.popup_item_text, null, false) as TextView
        textView.text = textStr
        // Removes the layout's compound drawables when the caller asks for none.
        if (!hasDrawables) {
            textView.setCompoundDrawablesRelative(null, null, null, null)
        }
        textView.typeface = FontProvider.defaultFont()
        return textView
    }

    override fun getXOffset() = xOffset

    override fun getYOffset() = 70f.dpToPx()

    override fun getGravity() = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
}
