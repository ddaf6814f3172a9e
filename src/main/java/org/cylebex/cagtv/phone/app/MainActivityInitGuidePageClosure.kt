/*
 * Button handler for the first-start guide dialog. It dismisses the dialog, marks the activity as
 * started and ready, and turns on both privacy flags. Outside debug builds it also enables
 * Firebase analytics, crash reporting and messaging auto-init. It then syncs FCM topics and
 * requests a storage or media permission; both permission callbacks run the same token and
 * debug-info steps. Finally it loads app data and, for European languages, logs a first-start
 * event.
 */
package org.cylebex.cagtv.phone.app

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import app.utils.request
import app.fcm.FcmTokenListener
import app.fcm.FcmUtil
import app.locale.LocaleHelper
import app.utils.encryptByPublicKey2
import app.privacy.PrivacyPreferences
import app.utils.PermissionUtils
import app.utils.SequenceGenerator
import org.cylebex.arch.api.AppClient
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.StatusModel
import org.cylebex.cagtv.phone.fcm.FCM

class MainActivityInitGuidePageClosure(private val activity: MainActivity) : (DialogInterface?, Int) -> Unit {
	override fun invoke(p1: DialogInterface?, p2: Int) {
		val activity = activity
		p1?.dismiss()
		activity.isFirstStart = false
		activity.isReady = true
		PrivacyPreferences.collectUseData = true
		PrivacyPreferences.collectCrashInfo = true
		if (!ArchApp.isDebug()) {
			// Both privacy flags were just set to true, so each collection switch here ends up
			// enabled.
			FirebaseAnalytics.getInstance(ArchApp.getInstance())
				.setAnalyticsCollectionEnabled(PrivacyPreferences.collectCrashInfo)
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(PrivacyPreferences.collectUseData)
			FirebaseMessaging.getInstance().isAutoInitEnabled = true
		}

		FcmUtil.syncTopics()
		PermissionUtils.requestPermissions(
				{
					getToken()
					activity.writeDebugInfo()
				}, {
			getToken()
			activity.writeDebugInfo()
		},
				if (PermissionUtils.isAtLeastTiramisu) {
					Manifest.permission.READ_MEDIA_IMAGES
				} else {
					Manifest.permission.WRITE_EXTERNAL_STORAGE
				}
		)
		activity.loadAppData()

		val languageHelper = LocaleHelper.instance
		if (languageHelper.isEuropeanLanguage) {
			val bundle = Bundle()
			// The event name is the "首次启动" prefix joined to apiLanguage2, giving one event per
			// language.
			PhoneApp.getInstance().analytics.logEvent("首次启动" + languageHelper.apiLanguage2, bundle)
		}
	}

	/**
	 * The sequence is refreshed first, so the registration call and the stored user id both use
	 * the new value. tokenSynced is cleared before the instance-ID request, and registration is
	 * bound to the app lifecycle owner.
	 */
	private fun getToken() {
		SequenceGenerator.getInstance().refresh()
		FCM.tokenSynced = false
		// 获取 FCM 令牌
		FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(FcmTokenListener)

		request<StatusModel, BaseModel<StatusModel>> {
			bindLifecycle { PhoneApp.getInstance().lifecycleOwner() }
			api {
				AppClient.instance
						.registerUser(SequenceGenerator.getInstance().sequence.encryptByPublicKey2(), "android")
			}
			// The plain sequence is stored, while registerUser received its encrypted form.
			onSuccess = {
				//存储userId
				activity.userIdPref =
						SequenceGenerator.getInstance().sequence
			}
		}
	}

}
