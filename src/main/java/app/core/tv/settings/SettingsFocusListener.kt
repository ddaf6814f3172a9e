package app.core.tv.settings

import android.view.View
import org.cylebex.cagtv.settings.SettingsFragment

class SettingsFocusListener(private val fragment: SettingsFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.onLeftBarClick(view)
        }
    }
}
