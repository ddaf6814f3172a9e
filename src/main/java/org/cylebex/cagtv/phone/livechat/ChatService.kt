/*
 * Runs a second chat session in the background and turns its incoming messages into notifications.
 * onStartCommand builds a ChatWebView with a ChatWebController over it, registers a callback and
 * loads the chat. It then puts the view at index 0 of the current activity's decor view, under
 * that view's other children. While ChatActivity is not on top, each chat-message event is
 * filtered for repeats, counted, URL-decoded and passed to createNotification, which records the
 * id in ChatConfig.notifyIds. The companion's setServiceRunning starts or stops the service, and
 * onDestroy undoes the view and controller setup.
 */
package org.cylebex.cagtv.phone.livechat

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import app.livechat.ChatWebController
import app.locale.LocaleHelper
import app.privacy.PrivacyPreferences
import app.utils.AppUtils
import config.FeatureFlags
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import java.util.Random
import org.lorsavan.livechat.ChatConfig
import org.lorsavan.livechat.ChatWebView
import org.cylebex.arch.utils.MyanmarUtil
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.app.MainActivity
import org.cylebex.cagtv.phone.app.PhoneApp
import app.utils.ImageLoader
import app.utils.ActivityHolder
import app.utils.SequenceGenerator

class ChatService : Service() {
    private var chatWebView: ChatWebView? = null
    private var chatBridge: ChatWebController? = null
    private var lastMessage = ""
    /**
     * Starts at a random value in 0..59999 and is incremented per notification. It serves as both
     * the notification id and the request code of that notification's PendingIntents, so each
     * notification keeps its own intents. For example, a start of 41 gives ids 41, 42 and 43.
     */
    private var notificationId = Random().nextInt(60000)
    private var lastMessageTime: Long = 0

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        chatWebView = ChatWebView(this)

        chatBridge = ChatWebController(
            chatWebView!!.webView,
            "Example Media",
            LocaleHelper.getTawkChatUrl(),
            SequenceGenerator.getInstance().sequence
        )
        chatBridge!!.callback = { event, data ->
            when (event) {
                "chat-message" -> {

                    if (ActivityHolder.getTopActivity() !is ChatActivity) {
                        // Repeat filter: the same text passes again only after more than 3000 ms.
                        // For example, hi at t=0 is shown, hi at t=2s is dropped, and hi at t=4s
                        // or any different text is shown.
                        if (!data.isNullOrEmpty() && (lastMessage != data || System.currentTimeMillis() - lastMessageTime > 3_000)) {
                            lastMessage = data
                            lastMessageTime = System.currentTimeMillis()

                            // No new notification is posted once notifyIds holds three entries;
                            // such messages are still counted below.
                            if (ChatConfig.notifyIds.size < 3) {
                                createNotification(this, this.resources, notificationId++, if (data.isNullOrEmpty()) {
                                    ""
                                } else {
                                    try {
                                        // A percent sign not followed by two hex digits becomes
                                        // %25 and a plus becomes %2B, so URLDecoder neither
                                        // rejects a bad escape nor turns the plus into a space.
                                        // For example, 50% + more is rewritten to 50%25 %2B more
                                        // and decodes back to 50% + more.
                                        val replaceRegex = "%(?![0-9a-fA-F]{2})".toRegex()
                                        val plusRegex = "\\+".toRegex()
                                        URLDecoder.decode(
                                            data.replace(replaceRegex, "%25")
                                                .replace(plusRegex, "%2B"), "UTF-8"
                                        )
                                    } catch (e: UnsupportedEncodingException) {
                                        // UTF-8 is a charset every Java platform must support, so
                                        // this branch is not expected to run.
                                        throw AssertionError(e);
                                    }
                                })
                            }
                        }

                        // Counts every non-empty message while ChatActivity is not on top,
                        // including ones dropped by the repeat filter or the cap.
                        if (!data.isNullOrEmpty()) {
                            ChatConfig.number = ChatConfig.number + 1
                        }

                    }

                }
            }
        }
        chatBridge!!.load()
        try {

            // -1 is MATCH_PARENT for both sides, and an older ChatWebView at index 0 is replaced.
            // Any failure here, such as having no current activity, is printed and skipped while
            // the chat keeps loading.
            PhoneApp.getInstance().getCurrentActivity()!!.window.decorView.let { decorView ->
                decorView as ViewGroup
                if (decorView.getChildAt(0) is ChatWebView) {
                    decorView.removeViewAt(0)
                }
                decorView.addView(chatWebView, 0, ViewGroup.LayoutParams(-1, -1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Tapping the notification opens ChatActivity with MainActivity beneath it, and dismissing it
     * broadcasts the chat_delete action carrying the id. The text and title go through
     * MyanmarUtil.convert, and the app locale is applied to the resources first so the title
     * string comes out in the chosen language.
     */
    private fun createNotification(context: Context, resources: Resources, id: Int, content: String) {
        val intents = arrayOf(
            Intent(context, MainActivity::class.java),
            Intent(context, ChatActivity::class.java)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelManager = context.getSystemService(NotificationManager::class.java)
            // The channel is created once on API 26 and later; older releases ignore the channel
            // id.
            if (channelManager != null && channelManager.getNotificationChannel("livechat_channel_id") == null) {
                channelManager.createNotificationChannel(
                    NotificationChannel("livechat_channel_id", "livechat", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
        val contentIntent = PendingIntent.getActivities(
            context, id, intents, ImageLoader.pendingIntentFlags(PendingIntent.FLAG_ONE_SHOT)
        )
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(context, "livechat_channel_id")
            .setSmallIcon(R.drawable.p_ic_logo_small)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setContentText(MyanmarUtil.getInstance().convert(content))
        val myanmarUtil = MyanmarUtil.getInstance()

        // Apply the selected app language before reading the title.
        val locale = LocaleHelper.getSelectedEntity().local
        Locale.setDefault(locale)
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        val title = context.getString(R.string.more_live_chat)

        val notification = builder
            .setContentTitle(myanmarUtil.convert(title))
            .setDefaults(Notification.DEFAULT_ALL)
            .setColor(-15309375)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setDeleteIntent(
                PendingIntent.getBroadcast(
                    context,
                    id,
                    Intent("org.lorsavan.livechat.chat_delete").putExtra("id", id).setPackage(context.packageName),
                    ImageLoader.pendingIntentFlags(0)
                )
            )
            .build()
        // Records the id as text; the cap in the message callback reads the size of this
        // collection.
        ChatConfig.notifyIds = ChatConfig.notifyIds + "$id"
        manager.notify(id, notification)
    }

    /**
     * Blanks and destroys the WebView, empties its container and detaches it from the current
     * activity or any other parent. Then it stops the controller's timer and clears its callback.
     */
    override fun onDestroy() {
        chatWebView?.webView?.let { webView ->
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            webView.destroy()
        }
        chatWebView?.removeAllViews()

        // 从当前Activity中移除
        PhoneApp.getInstance().getCurrentActivity()?.window?.decorView?.let { decorView ->
            decorView as ViewGroup
            // This is checked first because the current activity may not be the one the view was
            // added to.
            if (decorView.getChildAt(0) is ChatWebView) {
                decorView.removeViewAt(0)
            }
        }

        (chatWebView?.parent as? ViewGroup)?.removeView(chatWebView)
        chatWebView = null

        chatBridge?.timer?.cancel()
        chatBridge?.callback = null
        chatBridge = null

        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        private val unusedIndex: Int = 0
        /**
         * Does nothing unless FeatureFlags.enabled. False stops the service. True returns early
         * for European languages without stored chat consent; otherwise it starts the service only
         * if no running service has this class name.
         */
        fun setServiceRunning(b: Boolean) {
            if (!FeatureFlags.enabled) return
            if (b) {
                if (LocaleHelper.isEuropeanLanguage() && !PrivacyPreferences.isChatDataCollected("chat")) {
                    return
                }

                val chatServiceSimpleName: String = ChatService::class.java.name
                val manager =
                    AppUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                var isServiceRunning = false

                manager.getRunningServices(Int.MAX_VALUE)?.let { memInfo ->
                    if(memInfo.isNotEmpty()) {
                        // The labeled run lets return@loop leave the for loop at the first match.
                        run loop@ {
                            for (serviceInfo in memInfo) {
                                if (chatServiceSimpleName == serviceInfo.service.className) {
                                    isServiceRunning = true
                                    return@loop
                                }
                            }
                        }
                    }
                }

                if (!isServiceRunning) {
                    val serviceIntent = Intent(AppUtils.getAppContext(), ChatService::class.java)
                    AppUtils.getAppContext().startService(serviceIntent)
                }
            } else {
                val serviceIntent = Intent(AppUtils.getAppContext(), ChatService::class.java)
                AppUtils.getAppContext().stopService(serviceIntent)
            }
        }
    }
}
