/*
 * Subscribes to FCM topics once permission is granted; a denial does nothing.
 */
package org.cylebex.cagtv.phone.app

import app.fcm.FcmUtil
import com.blankj.utilcode.util.PermissionUtils

class PermissionListener : PermissionUtils.SimpleCallback {
	override fun onGranted() {
		FcmUtil.subscribeTopics()
	}

	override fun onDenied() {
	}
}
