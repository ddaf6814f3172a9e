/*
 * A no-argument callback for MainActivity that may show an upgrade notice. It returns at once on
 * first start. It also does nothing when the launching intent has a "type" extra or another
 * DialogBuilder dialog is showing. Otherwise it builds a non-cancelable dialog over the top
 * activity, using the saved update info as its message. Its three buttons hand the shared
 * AppUpdater to the click, snooze and force listeners.
 */
package org.cylebex.cagtv.phone.app

import android.text.TextUtils
import app.listener.UpdateClickListener
import app.listener.UpdateForceListener
import app.listener.UpdatePreferences
import app.listener.UpdateSnoozeListener
import app.utils.AppUtils
import app.utils.ActivityHolder
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.cagtv.phone.R

class MainActivityGetAppStartDataClosure1x1(private val activity: MainActivity) : () -> Unit {
	override fun invoke() {
		// isFirstStart is cleared by the guide-page closure, so the notice waits until that dialog
		// has been accepted.
		if (activity.isFirstStart) {
			return
		}
		val intent = activity.intent
		// 没有 type 参数时才提示升级
		if (TextUtils.isEmpty(intent.getStringExtra("type"))) {
			val updater = AppUpdater.getInstance()
			val currentActivity = ActivityHolder.topActivity()
			// A count of zero means no other DialogBuilder dialog is open, so two dialogs are
			// never stacked here.
			if (DialogBuilder.showingCount == 0) {
				// Throws if ActivityHolder has no top activity.
				val dialogBuilder = DialogBuilder(
						currentActivity!!
				)
				dialogBuilder.accentColor =
						AppUtils.getColor(
								R.color.p_mainColor,
								currentActivity
						)
				dialogBuilder.setTitle(
						AppUtils.getString(
								R.string.check_update_upgrade_notice
						)
				)
				val updateInfo =
						UpdatePreferences.updateInfo
				dialogBuilder.params.message = updateInfo
				dialogBuilder.setPositiveButton(
						AppUtils.getString(
								R.string.check_update_upgrade
						), UpdateClickListener(
						updater, currentActivity
				)
				)
				dialogBuilder.setNegativeButton(
						AppUtils.getString(
								R.string.check_update_later
						), UpdateSnoozeListener(updater)
				)
				dialogBuilder.setNeutralButton(
						AppUtils.getString(
								R.string.check_update_not_again
						), UpdateForceListener(updater)
				)
				dialogBuilder.params.cancelable = false
				dialogBuilder.show()
			}
		}
	}
}
