/*
 * Marks the token as synced only when the server reports status 200; other statuses leave the flag
 * unchanged.
 */
package org.cylebex.cagtv.phone.fcm

import org.cylebex.arch.model.StatusModel

object TokenUploadSuccess : (StatusModel) -> Unit {
    override fun invoke(it: StatusModel) {
        if (it.status == 200) {
            // fcm token uploaded successfully
            FCM.tokenSynced = true
        }
    }
}
