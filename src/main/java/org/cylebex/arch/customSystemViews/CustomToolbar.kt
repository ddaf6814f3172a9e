/*
 * Extends Toolbar so that titles pass through ImageLoader.convertText. Under Myanmar or Arabic,
 * the title gets FontProvider's default typeface by reaching Toolbar's private title view through
 * ReflectUtils.
 */
package org.cylebex.arch.customSystemViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.locale.FontProvider
import app.locale.LocaleHelper
import com.blankj.utilcode.util.ReflectUtils
import app.utils.ImageLoader
import app.utils.AppUtils

class CustomToolbar : Toolbar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    override fun setTitle(resId: Int) {
            // This calls Toolbar's own CharSequence setTitle, not the override below, so a
            // resource title skips text conversion and the font change.
            super.setTitle(AppUtils.getResText(resId))
    }

    override fun setTitle(title: CharSequence?) {
            super.setTitle(ImageLoader.convertText(title))
            if (LocaleHelper.isMyanmarOrArabic()) {
                try {
                    // The field is read after super.setTitle, which is where Toolbar creates this
                    // view, but it can still be null, hence the check.
                    val mTitleTextView = ReflectUtils.reflect(this).field("mTitleTextView").get<Any?>() as TextView?
                    if (mTitleTextView != null) {
                        mTitleTextView.typeface = FontProvider.defaultFont()
                    }
                } catch (e: Exception) {
                    // A failed reflection lookup is only printed, and the title keeps its current
                    // typeface.
                    e.printStackTrace()
                }
            }
    }
}
