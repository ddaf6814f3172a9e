/*
 * Dismisses the checking dialog, then shows the already-latest toast only when AppUpdater's
 * versionCode is at least UpdatePreferences.minVersionCode.
 */
package org.cylebex.cagtv.phone.more

import app.listener.UpdatePreferences
import app.utils.getResString
import app.utils.ToastUtils
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.app.AppUpdater

class AboutAppActivityOnCheckUpdateClickClosure3(private val activity: AboutAppActivity) : () -> Unit {
    override fun invoke() {
        activity.updateDialog?.dismiss()
        // If versionCode is below the minimum, the dialog closes and no toast is shown.
        if (AppUpdater.instance.versionCode >= UpdatePreferences.minVersionCode) {
            ToastUtils.show(getResString(R.string.check_update_already_latest))
        }
    }
}
