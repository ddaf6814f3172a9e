/*
 * Extends AutoEllipsizeView so that each setText call passes through ImageLoader.convertText
 * before the superclass stores the text. It then switches to FontProvider's default typeface when
 * LocaleHelper reports Myanmar or Arabic.
 */
package org.cylebex.arch.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.locale.FontProvider
import app.locale.LocaleHelper
import app.utils.ImageLoader
import org.cylebex.arch.views.AutoEllipsizeView

class CustomAutoEllipsizeView : AutoEllipsizeView {
    /**
     * Delegates with null attributes, so the platform textViewStyle default applies.
     */
    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = android.R.attr.textViewStyle) : super(context, attrs, defStyleAttr)

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
            super.setText(ImageLoader.convertText(text), type)
            if (LocaleHelper.isMyanmarOrArabic()) {
                typeface = FontProvider.defaultFont() }
    }
}
