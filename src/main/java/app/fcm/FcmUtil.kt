/*
 * Decides whether Firebase Cloud Messaging can run here, keeps topic subscriptions and token
 * requests in step with app state, and leads the user through Play Services and
 * notification-permission dialogs. canUseFcm gates every subscription and token path, so nothing
 * runs offline, when ArchApp.isFireTable is set, or without usable Play Services. syncTopics
 * compares wanted topics with the subscription state stored in FCM and writes the result back,
 * while subscribeTopics subscribes without that bookkeeping. The dialog methods return true when
 * nothing blocks progress, and handleResolution resumes the chain from an activity result.
 */
package app.fcm

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import app.locale.LocaleHelper
import app.utils.SequenceGenerator
import app.utils.AppUtils
import androidx.core.app.NotificationManagerCompat
import java.util.TimeZone
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.arch.model.UserMessage
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.fcm.FCM

/**
 * Log tag for the topic traces written by syncTopics.
 */
private val TAG = "FcmUtil**"

object FcmUtil {

    // Region topic picked from the whole-hour UTC offset of the default time zone
    fun getRegion(): String {
        // rawOffset excludes daylight saving and integer division truncates toward zero: UTC+5:30
        // gives 5 (asia), UTC-3:30 gives -3 (europe), UTC-5 gives america, UTC-12 gives asia.
        val rawOffset = (TimeZone.getDefault().rawOffset / 3600_000)
        return if (rawOffset >= 5 || rawOffset == -12) {
            "asia"
        } else if (rawOffset > -4) {
            "europe"
        } else {
            "america"
        }
    }

    fun subscribeTopics() {
        // Subscribes all four topics without reading or updating the flags that syncTopics keeps
        // in FCM.
        if (canUseFcm()) {
            FirebaseMessaging.getInstance().subscribeToTopic("notification")
            FirebaseMessaging.getInstance().subscribeToTopic("latestVideo")
            FirebaseMessaging.getInstance().subscribeToTopic(LocaleHelper.instance.apiLanguage2)
            FirebaseMessaging.getInstance().subscribeToTopic(getRegion())
        }
    }

    fun canUseFcm(): Boolean {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ArchApp.instance)
        // Update-required still counts as usable, as it does in showPlayServicesDialog and
        // handleResolution.
        return !ArchApp.isFireTable &&
            (availability == ConnectionResult.SUCCESS || availability == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) &&
            NetworkUtils.isConnected()
    }

    fun parseMessage(intent: Intent): UserMessage {
        val message = UserMessage()
        message.status = 1
        message.title = intent.getStringExtra("title") ?: ""
        message.summary = intent.getStringExtra("summary") ?: ""
        message.content = intent.getStringExtra("content") ?: ""
        message.userId = SequenceGenerator.getInstance().sequence
        // Each number is parsed on its own, so a missing or malformed extra (an empty string fails
        // toInt) leaves just that field unchanged.
        try {
            message.id = (intent.getStringExtra("messageId") ?: "").toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            message.date = (intent.getStringExtra("date") ?: "").toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            message.type = (intent.getStringExtra("messageType") ?: "").toInt()
        } catch (e: Exception) {
        }
        return message
    }

    fun showNotificationDialog(activity: Activity, onCancelListener: DialogInterface.OnCancelListener?, byUser: Boolean): Boolean {
        // Returns true at once when notifications are enabled; otherwise the non-cancelable dialog
        // is shown, its text chosen by byUser, and false is returned.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return true
        }

        DialogBuilder(activity)
            .setAccentColor(AppUtils.getColor(R.color.p_mainColor, activity))
            .setTitle(AppUtils.getString(R.string.fcm_allow, activity))
            .setMessage(AppUtils.getString(if (byUser) R.string.fcm_help_info_settings else R.string.fcm_help_info, activity))
            .setPositiveButton(AppUtils.getString(R.string.fcm_to_settings, activity), OpenSettingsListener(activity))
            .setNegativeButton(AppUtils.getString(R.string.fcm_later, activity), CancelListener(onCancelListener))
            .setCancelable(false)
            .show()
        return false
    }

    fun showPlayServicesDialog(activity: Activity?, onCancelListener: DialogInterface.OnCancelListener?): Boolean {
        // Returns false without showing anything, the same result as when a dialog is shown.
        if (ArchApp.isFireTable) return false
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            return true
        }
        // Request code 91 is the value handleResolution matches to resume after the user acts on
        // this dialog.
        val dialog = availability.getErrorDialog(activity, availability.isGooglePlayServicesAvailable(activity), 91 /* resolution request code */, onCancelListener)
        // No dialog to show is reported as success.
        if (dialog == null) {
            return true
        } else {
            // Not cancelable, so the user must leave through the dialog's own buttons.
            dialog.setOnDismissListener(DismissListener(onCancelListener))
            dialog.setCancelable(false)
            dialog.show()
            return false
        }
    }

    /**
     * After 91, usable Play Services moves on to the notification dialog and anything else repeats
     * the Play Services dialog; after 92, true only if notifications are now enabled. Every other
     * path returns false.
     */
    fun handleResolution(activity: Activity, requestCode: Int, onCancelListener: DialogInterface.OnCancelListener?, byUser: Boolean) =
        when (requestCode) {
            91 /* resolution request code */ -> {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ArchApp.instance)
                    in listOf(ConnectionResult.SUCCESS, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)) {
                    showNotificationDialog(activity, onCancelListener, byUser)
                    false
                } else {
                    showPlayServicesDialog(activity, onCancelListener)
                    false
                }
            }
            92 -> {
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    true
                } else {
                    showNotificationDialog(activity, onCancelListener, byUser)
                    false
                }
            }
            else -> false
        }

    fun syncTopics() {
        if (canUseFcm()) {
            val topics = ArrayList<String>()
            topics.add("latestVideo")
            topics.add("notification")
            for (topic in topics) {
                val enabled = FCM.isContentTopicEnabled(topic)
                // Only a topic whose wanted state differs from its stored subscribed flag is
                // changed, and the flag is then rewritten, so repeated calls send no duplicate
                // requests.
                if (enabled != FCM.isContentTopicSubscribed(topic)) {
                    if (enabled) {
                        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        FCM.setContentTopicSubscribed(topic, true)
                    } else {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                        FCM.setContentTopicSubscribed(topic, false)
                    }
                }
            }

            // subscribe language
            val subscribeLang = FCM.langTopic
            val curLang = LocaleHelper.instance.apiLanguage2
            AppUtils.log(TAG, "subscribeLang:$subscribeLang curLang:$curLang")
            // Example: stored topic X, current Y, so Y is subscribed, X unsubscribed and Y stored;
            // an empty stored value skips the unsubscribe.
            if (curLang != subscribeLang) {
                FirebaseMessaging.getInstance().subscribeToTopic(curLang)
                if (!TextUtils.isEmpty(subscribeLang)) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(subscribeLang)
                }
                FCM.langTopic = curLang
            }

            // subscribe timezone
            val timezone = getRegion()
            val timezoneSubscribe = FCM.timezoneTopic
            AppUtils.log(TAG, "timezoneSubscribe:$timezoneSubscribe timezone:$timezone")
            // Same scheme for the region: moving from UTC+1 to UTC-5 subscribes america,
            // unsubscribes europe and stores america.
            if (timezone != timezoneSubscribe) {
                FirebaseMessaging.getInstance().subscribeToTopic(timezone)
                if (!TextUtils.isEmpty(timezoneSubscribe)) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(timezoneSubscribe)
                }
                FCM.timezoneTopic = timezone
            }
        }
    }

    fun refreshToken() {
        // Clears tokenSynced before fetching; syncToken uses the same success listener but keeps
        // the flag.
        FCM.tokenSynced = false
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(TokenSuccessListener)
    }

    fun initialize() {
        syncTopics()
    }

    fun canSyncToken(): Boolean = canUseFcm()

    fun syncToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(TokenSuccessListener)
    }

    fun requestToken() {
        if (canUseFcm()) {
            // A completion listener, so FcmTokenListener runs on failure as well as success.
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(FcmTokenListener)
            subscribeTopics()
        }
    }

}
