/*
 * When the view gains focus, applies the focus style to it with flag true and then calls
 * ImageLoader.onFocused for the fragment. Losing focus does nothing here, and the view must be a
 * ViewGroup.
 */
package app.settings.contact

import android.view.View
import android.view.ViewGroup
import app.utils.AppUtilsKt
import app.utils.ImageLoader
import org.cylebex.cagtv.settings.AboutUsFragment

/**
 * @Description: 关于我们获取/失去焦点监听
 */
internal class AboutUsFocusListener2(private val fragment: AboutUsFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            AppUtilsKt.updateFocusStyle(v as ViewGroup, true)
            ImageLoader.onFocused(fragment)
        }
    }
}
