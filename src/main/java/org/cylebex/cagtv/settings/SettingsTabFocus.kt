package org.cylebex.cagtv.settings

import androidx.fragment.app.Fragment

internal fun Fragment.onSettingsContentFocused() {
    val settings = parentFragment as? SettingsFragment ?: return
    if (settings.isDetailShown()) {
        settings.setDetailVisible(false, null)
    }
}
