/*
 * Applies two custom TextHelper attributes to a TextView at construction: a hint resource shown in
 * localized form, and a dimension that makes every compound drawable's bounds a square of that
 * size.
 */
package app.view

import android.util.AttributeSet
import android.widget.TextView
import app.locale.LocaleContextWrapper
import app.utils.getLocalizedString
import org.cylebex.arch.R

object TextViewHelper {
    @JvmStatic
    fun applyTextHelper(mView: TextView, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs ?: return
        val a = mView.context.obtainStyledAttributes(attrs, R.styleable.TextHelper, defStyleAttr, 0)
        val hintId = a.getResourceId(R.styleable.TextHelper_android_hint, 0)
        if (hintId != 0) {
            if (mView.context != null) {
                LocaleContextWrapper.attachLocale(mView.context!!)
            }
            mView.hint = getLocalizedString(hintId, mView.context)
        }
        val drawableWidth = a.getDimension(R.styleable.TextHelper_drawableWidth, 0f)
        if (drawableWidth != 0f) {
            val drawables = mView.compoundDrawablesRelative
            for (drawable in drawables) {
                // A drawableWidth of 12.7 becomes 12 px per side through toInt truncation. The
                // drawables are then set again so the view picks up the new bounds.
                drawable?.setBounds(0, 0, drawableWidth.toInt(), drawableWidth.toInt())
            }
            mView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
        }
        a.recycle()
    }
}
