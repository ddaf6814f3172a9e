package app.settings.contact

import android.view.View
import android.view.ViewGroup
import app.utils.updateFocusStyle

/**
 * @Description: 联系我们焦点监听
 */
internal object ContactUsFocusListener : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            updateFocusStyle(v as ViewGroup, false)
        }
    }
}
