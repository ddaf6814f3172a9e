package org.cylebex.cagtv.phone.more

import app.utils.AppUtils
import app.utils.SequenceGenerator
import app.utils.ToastUtils
import app.utils.encryptByPublicKey2
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.Request
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.StatusModel
import org.cylebex.cagtv.phone.R

class FeedbackActivityDoSubmitClosure(private val activity: FeedbackActivity) :
    (Request<StatusModel, BaseModel<StatusModel>>) -> Unit {
    override fun invoke(request: Request<StatusModel, BaseModel<StatusModel>>) {
        val type = activity.feedbackType
        val content = activity.feedbackContent
        request.setOwner { activity }
        request.onStart = {
            activity.showSubmitting(true)
        }
        request.load {
            AppClient.instance.submitFeedback(
                SequenceGenerator.getInstance().sequence.encryptByPublicKey2(),
                type,
                content,
                "android"
            )
        }
        request.onSuccess = {
            activity.onSubmitSuccess()
        }
        request.onError = { _, _ ->
            ToastUtils.show(AppUtils.getString(R.string.more_feedback_send_failed))
        }
        request.onComplete = {
            activity.showSubmitting(false)
        }
    }
}
