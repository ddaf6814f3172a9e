package app.settings.contact

import android.view.View
import org.cylebex.cagtv.settings.LicenseFragment
import org.cylebex.cagtv.settings.onSettingsContentFocused

/**
 * @Description: 条款/授权加载状态按钮获取焦点监听
 */
internal class LoadingFocusListener(private val fragment: LicenseFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.onSettingsContentFocused()
        }
    }
}
