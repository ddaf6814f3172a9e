/*
 * A single shared listener that applies the focus style with flag false when a view gains focus.
 * The view must be a ViewGroup, and loss of focus is ignored.
 */
package app.settings.contact

import android.view.View
import android.view.ViewGroup
import app.utils.AppUtilsKt

/**
 * @Description: 联系我们焦点监听
 */
internal object ContactUsFocusListener : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            AppUtilsKt.updateFocusStyle(v as ViewGroup, false)
        }
    }
}
