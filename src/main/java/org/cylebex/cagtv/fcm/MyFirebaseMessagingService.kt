/*
 * Receives Firebase Cloud Messaging pushes and, for video and message pushes, posts a system
 * notification that opens the app. Each message first copies a fixed set of data keys into a
 * shared map. Only when a notification payload is present does it build a launch intent from that
 * map, and a user message is also stored in the database before posting. A random counter supplies
 * both the PendingIntent request code and the notification id. New tokens mark the token as
 * unsynced and resync topics when the network is up.
 */
package org.cylebex.cagtv.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import app.locale.LocaleHelper
import app.fcm.FcmUtil
import app.utils.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.utils.ImageLoader
import java.util.HashMap
import java.util.Locale
import java.util.Random
import org.cylebex.arch.database.Db
import org.cylebex.arch.utils.MyanmarUtil
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App
import org.cylebex.cagtv.app.SplashActivity
import org.cylebex.cagtv.phone.app.MainActivity
import org.cylebex.cagtv.phone.fcm.FCM

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Reused across messages and cleared at the start of each one, so values from an earlier push
     * never carry into the next.
     */
    private val dataMap: MutableMap<String, String> = HashMap()
    /**
     * Starts at a random value in 0..59999 and serves as both PendingIntent request code and
     * notification id. It is incremented after each notify, so 123 is used and then becomes 124,
     * and later notifications don't replace earlier ones.
     */
    private var notificationCounter = Random().nextInt(60000)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        dataMap.clear()
        val keys = arrayOf(
                "lang", "type", "videoId", "notificationId",  //普通视频
                "messageId","title", "summary", "messageType", "content", "date", "platform"  //通知
        )
        if (remoteMessage.data.isNotEmpty()) {
            for (key in keys) {
                val value = remoteMessage.data[key]
                // Missing or empty values are skipped, so absent keys read back as null from the
                // map.
                if (!TextUtils.isEmpty(value)) {
                    dataMap[key] = value!!
                }
            }
        }
        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// Since android Oreo notification channel is needed.
                val notificationManager = getSystemService(NotificationManager::class.java)
                // The channel is created only once; later messages find it and skip this step.
                if (notificationManager != null && notificationManager.getNotificationChannel("fcm_channel_id") == null) {
                    Log.d("MyFirebaseMessagingServ", "createChannelAsNeeded: 8.0创建通知通道")
                    notificationManager.createNotificationChannel(
                            NotificationChannel("fcm_channel_id", "fcm", NotificationManager.IMPORTANCE_DEFAULT)
                    )
                }
            }
            val type = dataMap["type"]
            var pendingIntent: PendingIntent? = null
            // A push is acted on only if it carries a type and its lang equals the app's current
            // API language; otherwise pendingIntent stays null and nothing is shown.
            if (!type.isNullOrEmpty() && dataMap["lang"] == LocaleHelper.getApiLanguage2()) {
                App.getInstance()
                var mainActivity: MainActivity? = null
                for (activity in AppUtils.getActivityList()) {
                    if (activity is MainActivity) {
                        mainActivity = activity
                        break
                    }
                }
                var cls: Class<*>
                // With no MainActivity among the app's running activities, the app is opened
                // through SplashActivity instead.
                if (mainActivity == null) {
                    cls = SplashActivity::class.java
                } else {
                    cls = MainActivity::class.java
                }
                val launch: Intent = Intent(this, cls)
                launch.putExtra("type", type)
                launch.putExtra("lang", dataMap["lang"])
                launch.putExtra("notificationId", dataMap["notificationId"])
                // CLEAR_TOP clears activities above an existing instance of the target rather than
                // stacking another copy.
                launch.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (type == "latestVideo") {
                    launch.putExtra("videoId", dataMap["videoId"])
                    launch.putExtra("platform", dataMap["platform"])
                    pendingIntent = PendingIntent.getActivity(this, notificationCounter, launch, ImageLoader.pendingIntentFlags(PendingIntent.FLAG_ONE_SHOT))
                } else if (type == "notification") {
                    launch.putExtra("messageId", dataMap["messageId"])
                    launch.putExtra("title",dataMap["title"])
                    launch.putExtra("summary",dataMap["summary"])
                    launch.putExtra("messageType",dataMap["messageType"])
                    launch.putExtra("content",dataMap["content"])
                    launch.putExtra("date",dataMap["date"])
                    // The user message is saved with status 0 before the notification is shown, so
                    // it is stored even if the notification is never tapped.
                    val userMessageDao = Db.get().userMessageDao()
                    val msg = FcmUtil.parseMessage(launch)
                    msg.status = 0
                    userMessageDao.insert(msg)
                    pendingIntent = PendingIntent.getActivity(this, notificationCounter, launch, ImageLoader.pendingIntentFlags(PendingIntent.FLAG_ONE_SHOT))
                }
            }
            // Types other than latestVideo and notification leave pendingIntent null, and the
            // notification is dropped.
            if (pendingIntent == null) {
                return
            }
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The default locale and resource configuration are switched to the user's selected
            // locale before the notification is built.
            val locale = LocaleHelper.getSelectedEntity().local
            Locale.setDefault(locale)
            val resources = resources
            val config = resources.configuration
            val conf = Configuration(config)
            conf.setLocale(locale)
            resources.updateConfiguration(conf, resources.displayMetrics)
            val notificationBuilder = NotificationCompat.Builder(this, "fcm_channel_id")
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setContentTitle(MyanmarUtil.getInstance().convertText(remoteMessage.notification!!.title ?: ""))
                    .setContentText(MyanmarUtil.getInstance().convertText(remoteMessage.notification!!.body ?: ""))
                    .setLargeIcon(AppUtils.getLargeIcon(R.mipmap.ic_launcher, this))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
            // The payload's sound value only acts as a switch: when it is non-empty, the device's
            // default notification sound is used, whatever the value names.
            if (!TextUtils.isEmpty(remoteMessage.notification!!.sound)) {
                notificationBuilder.setSound(defaultSoundUri)
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(notificationCounter++, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        AppUtils.log("Firebase Token", token)
        // The token is marked unsynced first; when offline, topics are not synced here.
        FCM.tokenSynced = false
        if (NetworkUtils.isConnected()) {
            FcmUtil.syncTopics()
        }
    }

}
