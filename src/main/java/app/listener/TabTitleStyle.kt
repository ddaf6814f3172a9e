/*
 * Toast style on top of BlackToastStyle that switches with night mode. It uses the app's default
 * font, a rounded background and a matching text colour. Text is 16sp, shown at the bottom centre.
 */
package app.listener

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.utils.isNightMode
import app.locale.FontProvider

class TabTitleStyle : com.hjq.toast.style.BlackToastStyle() {
    override fun createView(context: Context): View {
        // Builds the toast view through the parent's text-view factory, so the toast is a single
        // text view.
        val view = super.createTextView(context)
        view.typeface = FontProvider.defaultFont()
        return view
    }

    override fun createTextView(context: Context): TextView {
        val tv = super.createTextView(context)
        // Applied here too, because text views from either factory method must carry the app font.
        tv.typeface = FontProvider.defaultFont()
        return tv
    }

    override fun getBackgroundDrawable(context: Context): Drawable {
        val drawable = GradientDrawable()
        // Day mode uses a light fill with 8dp corners; night mode uses a darker, partly
        // transparent fill with 10dp corners.
        if (!isNightMode()) {
            drawable.setColor(0xFFEAEAEA.toInt())

            // Dip values are converted to pixels for the current display's density.
            drawable.cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, context!!.resources.displayMetrics
            )
        } else {
            drawable.setColor(0xD9000000.toInt())
            drawable.cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, context!!.resources.displayMetrics
            )
        }
        return drawable
    }

    override fun getTextColor(context: Context): Int {
        // Text colour is picked with the same night-mode test as the background, so text and
        // background always come from the same mode.
        return if (!isNightMode()) {
            0xBB000000.toInt()
        } else {
            0xFFF7F7F7.toInt()
        }
    }


    override fun getTextSize(context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context!!.resources.displayMetrics)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }
}
