/*
 * Extends AppCompatButton so that set text passes through ImageLoader.convertText and takes
 * FontProvider's default typeface under a Myanmar locale. Constructors that receive attributes
 * also hand them to TextViewHelper.
 */
package org.cylebex.arch.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.locale.FontProvider
import app.locale.LocaleHelper
import app.view.TextViewHelper
import app.utils.ImageLoader

/**
 * Sets the text font and text helper properties
 */
class CustomButton : AppCompatButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : this(context, attributes, android.R.attr.buttonStyle)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        // The one-argument constructor calls super directly and never reaches this helper.
        TextViewHelper.applyTextHelper(this, attributes, defStyleAttr)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(ImageLoader.convertText(text), type)
        // Checks Myanmar only, while some sibling views here check Myanmar or Arabic.
        if (LocaleHelper.isMyanmarLanguage()) {
            typeface = FontProvider.defaultFont()
        }
    }

}
