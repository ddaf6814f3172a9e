package app.fcm

import app.utils.request
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import org.cylebex.cagtv.phone.fcm.FcmUtilUploadTokenClosure

object TokenSuccessListener : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(result: InstanceIdResult) {
        val token = result.token
        if (token.isNotEmpty()) {
            request(FcmUtilUploadTokenClosure(token))
        }
    }
}
