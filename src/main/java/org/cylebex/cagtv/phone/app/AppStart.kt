package org.cylebex.cagtv.phone.app

import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import app.utils.decryptByPublicKey2
import app.utils.encryptByPublicKey2
import app.utils.request
import app.utils.SequenceGenerator
import com.blankj.utilcode.util.PreferencesDelegate
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.AppStartModel
import org.cylebex.arch.model.BaseModel

object AppStart {

    @JvmField
    var lastRefreshTime = 0L
    @JvmField
    var refreshing = false

    val appStartModel by lazy {
        MutableLiveData<AppStartModel>()
    }

    internal fun emitEmptyModel() {
        appStartModel.setValue(
                AppStartModel(null, null, null, null, null, 0, null, null))
    }

    fun refreshData(checkCache: Boolean) {
        if (checkCache) {
            val diff = System.currentTimeMillis() - lastRefreshTime
            // One hour in release builds, 15 seconds otherwise.
            val period = if (AppConfig.isRelease) 3600000 else 15000
            if (diff <= period) return
        }
        if (refreshing) return
        refreshing = true

        request<AppStartModel, BaseModel<AppStartModel>> {
            scope { PhoneApp.getInstance().appScope() }
            load {
                val signStr = SequenceGenerator.getInstance().sequence
                AppClient.instance.getAppStart(signStr.encryptByPublicKey2(), "android")
            }
            onSuccess = {
                if (it.status == 200) {

                    if (!it.userMassage.isNullOrEmpty()){
                        val userId = SequenceGenerator.getInstance().sequence

                        it.userMassage!!.forEach { msg ->
                            msg.status = 0
                            msg.userId = userId
                        }

                        Db.getInstance().userMessageDao().insertAll(it.userMassage!!.toMutableList())
                    }

                    val youTubeDataKey = it.YouTubeDataKey
                    if (!youTubeDataKey.isNullOrEmpty()) {
                        AppClient.apiKey = decryptByPublicKey2(youTubeDataKey)

                        var youtubeKey: String by PreferencesDelegate("requestKeyData", "", "")
                        youtubeKey = youTubeDataKey
                    }
                    appStartModel.postValue(it)
                } else {
                    emitEmptyModel()
                }
                lastRefreshTime = System.currentTimeMillis()
            }
            onError = { _, _ ->
                emitEmptyModel()
            }
            onComplete = {
                refreshing = false
            }
        }
    }
}
