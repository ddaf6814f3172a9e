/*
 * When invoked, keeps the checking dialog on screen for a minimum time, measured in milliseconds
 * from showTime. It then dismisses the dialog and shows the upgrade notice, either now or through
 * DismissUpdateDialogTask.
 */
package org.cylebex.cagtv.phone.more

import app.more.listeners.DismissUpdateDialogTask
import app.utils.AppHandler
import org.cylebex.cagtv.phone.app.AppUpdater

class AboutAppActivityOnCheckUpdateClickClosure2(private val showTime: Long, private val activity: AboutAppActivity) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - showTime
        // Keep the checking dialog visible for at least 1.5 seconds
        if (delta < 1500L) {
            // For example, if 400 ms have passed since showTime, the dismiss task is posted to run
            // after 1100 ms.
            AppHandler.handler.postDelayed(DismissUpdateDialogTask(activity), 1500L - delta)
        } else {
            activity.updateDialog?.dismiss()
            AppUpdater.instance.showUpgradeNoticeDialog()
        }
    }
}
