/*
 * Function object that subscribes to FCM topics through FcmUtil when invoked.
 */
package org.cylebex.cagtv.phone.more

import app.fcm.FcmUtil

object SettingActivityInitViewClosure5x4 : () -> Unit {

    override fun invoke() {
        FcmUtil.subscribeTopics()
    }
}
