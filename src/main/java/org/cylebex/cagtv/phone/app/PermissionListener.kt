package org.cylebex.cagtv.phone.app

import app.fcm.FcmUtil
import app.utils.PermissionUtils

class PermissionListener : PermissionUtils.Callback {
	override fun onGranted() {
		FcmUtil.subscribeTopics()
	}

	override fun onDenied() {
	}
}
