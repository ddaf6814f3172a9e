/*
 * Reports a received notification id to the server, retrying once after a non-200 status or an
 * error.
 */
package org.cylebex.cagtv.phone.fcm

import app.utils.request
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.StatusModel

class FCMStatisticHelper {

    /** 是否上报成功 */
    var reported = true

    fun collectNotificationId(id: String) {
        request<StatusModel> {

            setLoader {
                AppClient.instance.reportFcmStatistics(
                    id, "android"
                )
            }

            // reported acts as the retry guard: a first failure sets it false and repeats the
            // request, and a second failure sets it back to true without retrying, so it ends true
            // either way.
            onSuccess = {
                if (it.status == 200) {
                    reported = true
                } else if (reported) {
                    reported = false
                    collectNotificationId(id)
                } else {
                    reported = true
                }
            }

            onError = { _, _ ->
                if (reported) {
                    reported = false
                    collectNotificationId(id)
                } else {
                    reported = true
                }
            }

        }
    }
}
