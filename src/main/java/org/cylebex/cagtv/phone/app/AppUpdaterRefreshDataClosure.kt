/*
 * Fills in an update-info request for an AppUpdater. It loads the data through AppClient and
 * passes a success to handleUpdateInfo. On error it calls onCancel and then runs checkUpdate
 * against the previously stored preferences, so a forced upgrade still applies offline.
 */
package org.cylebex.cagtv.phone.app

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.api.util.Request
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.UpdateInfoModel

class AppUpdaterRefreshDataClosure(
        private val updater: AppUpdater,
        private val onUpdateNotice: (() -> Unit)?,
        private val onCancel: (() -> Unit)?) : (Request<UpdateInfoModel, BaseModel<UpdateInfoModel>>) -> Unit {
    override fun invoke(request: Request<UpdateInfoModel, BaseModel<UpdateInfoModel>>) {
        request.load {
            AppClient.instance.getUpdateInfo("android")
        }
        request.onSuccess = { updateInfoData ->
            updater.handleUpdateInfo(updateInfoData, onUpdateNotice, onCancel)
        }
        request.onError = { _, _ ->
            onCancel?.invoke()
            updater.checkUpdate(onUpdateNotice, onCancel)
        }
    }
}
