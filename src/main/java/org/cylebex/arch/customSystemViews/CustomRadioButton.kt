/*
 * Extends AppCompatRadioButton so that set text passes through ImageLoader.convertText and takes
 * FontProvider's default typeface for Myanmar or Arabic locales.
 */
package org.cylebex.arch.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import app.locale.FontProvider
import app.locale.LocaleHelper
import app.view.TextViewHelper
import app.utils.ImageLoader

class CustomRadioButton : AppCompatRadioButton {
    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = android.R.attr.radioButtonStyle) : super(context, attrs, defStyleAttr) {
        // Every constructor ends here, so the helper always runs, receiving null attributes from
        // the one-argument form.
        TextViewHelper.applyTextHelper(this, attrs, defStyleAttr)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
            super.setText(ImageLoader.convertText(text), type)
            if (LocaleHelper.isMyanmarOrArabic()) {
                typeface = FontProvider.defaultFont()
            }
    }
}
