/*
 * Uploads the FCM token as an android client, with the token and a sequence value each encrypted
 * by the public key.
 */
package org.cylebex.cagtv.phone.fcm

import app.utils.encryptByPublicKey
import app.utils.SequenceGenerator
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.StatusModel

class TokenUploadLoader(private val token: String) : suspend () -> BaseModel<StatusModel> {

    override suspend fun invoke(): BaseModel<StatusModel> {
        // 用公钥加密
        val enc = encryptByPublicKey(token)
        // A sequence value is read for each upload and encrypted separately from the token.
        val sequence = SequenceGenerator.getInstance().sequence
        val encSequence = encryptByPublicKey(sequence)
        return AppClient.instance.updateFcmToken(encSequence, enc, "android")
    }
}
