package app.settings.contact

import android.view.View
import android.view.ViewGroup
import app.utils.updateFocusStyle
import org.cylebex.cagtv.settings.onSettingsContentFocused
import org.cylebex.cagtv.settings.AboutUsFragment

/**
 * @Description: 关于我们获取/失去焦点监听
 */
internal class AboutUsFocusListener2(private val fragment: AboutUsFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            updateFocusStyle(v as ViewGroup, true)
            fragment.onSettingsContentFocused()
        }
    }
}
