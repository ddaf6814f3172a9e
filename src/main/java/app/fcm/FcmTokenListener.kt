package app.fcm

import app.utils.request
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import org.cylebex.cagtv.phone.fcm.FcmUtilUploadTokenClosure

object FcmTokenListener : OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) return
        val token = task.result?.token
        if (!token.isNullOrEmpty()) {
            request(FcmUtilUploadTokenClosure(token))
        }
    }
}
