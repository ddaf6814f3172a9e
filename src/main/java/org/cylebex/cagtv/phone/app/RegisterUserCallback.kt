package org.cylebex.cagtv.phone.app

import app.utils.SequenceGenerator
import app.utils.encryptByPublicKey2
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.Request
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.StatusModel

class RegisterUserCallback(private val activity: MainActivity) : (Request<StatusModel, BaseModel<StatusModel>>) -> Unit {
    override fun invoke(request: Request<StatusModel, BaseModel<StatusModel>>) {
        request.setOwner { activity }
        request.load {
            AppClient.instance.registerUser(SequenceGenerator.getInstance().sequence.encryptByPublicKey2(), "android")
        }
        request.onSuccess = {
            activity.userIdPref = SequenceGenerator.getInstance().sequence
        }
    }
}
