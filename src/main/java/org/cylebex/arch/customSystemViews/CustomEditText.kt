/*
 * Extends AppCompatEditText to pick a line-spacing multiplier from the locale unless a multiplier
 * was configured, and to convert set text through ImageLoader.convertText. It also uses
 * FontProvider's default typeface under Myanmar. Each constructor records whether spacing is
 * automatic before calling applyLocaleSpacing, which reads that flag.
 */
package org.cylebex.arch.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import app.locale.FontProvider
import app.locale.LocaleHelper
import app.view.TextViewHelper
import app.utils.ImageLoader

class CustomEditText : AppCompatEditText {

    var bAutoLineSpacing = true
    var mLocaleSpacingMult = 0f

    constructor(context: Context) : super(context) {
        // A multiplier of exactly 1.0 counts as unset, and any other value from attributes or
        // style turns automatic spacing off.
        bAutoLineSpacing = lineSpacingMultiplier == 1.0f
        applyLocaleSpacing()
    }
    constructor(context: Context, attributes: AttributeSet) : this(context, attributes, R.attr.editTextStyle)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        bAutoLineSpacing = lineSpacingMultiplier == 1.0f
        applyLocaleSpacing()
        TextViewHelper.applyTextHelper(this, attributes, defStyleAttr)
        if (LocaleHelper.isRtlLanguage()) {
            textDirection = TEXT_DIRECTION_LOCALE
        }
    }

    /**
     * Does nothing when spacing is not automatic. Otherwise a CJK locale, for example, gives 1.1,
     * so each line is 10% taller, while lineSpacingExtra is passed through unchanged.
     */
    fun applyLocaleSpacing() {
        if (bAutoLineSpacing) {
            mLocaleSpacingMult = when {
                LocaleHelper.isCjkLanguage() -> 1.1f
                LocaleHelper.isMyanmarLanguage() -> 1.4f
                else -> 1.2f
            }
            setLineSpacing(lineSpacingExtra, mLocaleSpacingMult)
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(ImageLoader.convertText(text), type)
        if (LocaleHelper.isMyanmarLanguage()) {
            typeface = FontProvider.defaultFont()
        }
    }

}
