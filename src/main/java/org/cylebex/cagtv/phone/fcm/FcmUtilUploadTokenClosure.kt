/*
 * Configures a token-upload request: the app's lifecycle owner scopes it, TokenUploadLoader sends
 * the encrypted token, and the success and error objects record or log the outcome.
 */
package org.cylebex.cagtv.phone.fcm

import org.cylebex.arch.api.util.Request
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.StatusModel

class FcmUtilUploadTokenClosure(private val token: String) :
    (Request<StatusModel, BaseModel<StatusModel>>) -> Unit {
    override fun invoke(request: Request<StatusModel, BaseModel<StatusModel>>) {
        request.run {
            setOwner(PushClientProvider)
            setLoader(TokenUploadLoader(token))
            onSuccess = TokenUploadSuccess
            onError = TokenUploadError
        }
    }
}
