/*
 * Wraps the library ExpandableTextView so that set text passes through ImageLoader.convertText.
 * Under Myanmar or Arabic, it switches to FontProvider's default typeface after each call.
 */
package org.cylebex.arch.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.locale.FontProvider
import app.locale.LocaleHelper
import app.utils.ImageLoader

/**
 * The superclass shares this class's simple name, hence the fully qualified reference.
 */
class ExpandableTextView : at.blogc.android.views.ExpandableTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
            super.setText(ImageLoader.convertText(text), type)
            if (LocaleHelper.isMyanmarOrArabic()) {
                typeface = FontProvider.defaultFont()
            }
    }
}
