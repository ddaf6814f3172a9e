package org.cylebex.cagtv.settings

import android.view.View
import androidx.fragment.app.Fragment

internal fun Fragment.focusTab(tabId: Int) {
    parentFragment?.view?.findViewById<View>(tabId)?.requestFocus()
}

internal fun Fragment.focusContent() {
    view?.requestFocus()
}

internal fun Fragment.onSettingsContentFocused() {
    val settings = parentFragment as? SettingsFragment ?: return
    if (settings.isDetailShown()) {
        settings.setDetailVisible(false, null)
    }
}
