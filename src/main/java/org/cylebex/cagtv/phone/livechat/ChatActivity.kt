/*
 * Hosts the live chat in a full-screen WebView activity. initViews marks the chat as opened,
 * queues a config update on the WebView, stops the background ChatService and wires the retry
 * button. It then runs initData, which applies the chosen app language, builds one
 * ChatWebController whose events drive the LoadingLayout, and loads the chat only when online and
 * past the privacy consent step. onDestroy tears the WebView and controller down and asks
 * ChatService to run again.
 */
package org.cylebex.cagtv.phone.livechat

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.livechat.ChatWebController
import app.locale.LocaleHelper
import app.livechat.listeners.ActivityFinishTask
import app.livechat.listeners.ChatActivityClickListener
import app.livechat.listeners.ChatConfigUpdateTask
import app.privacy.PrivacyPreferences
import app.utils.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import java.util.Locale
import org.lorsavan.livechat.ChatConfig
import org.cylebex.arch.views.LoadingLayout
import org.cylebex.cagtv.phone.R
import org.cylebex.cagtv.phone.base.BasePhoneActivity
import app.utils.ImageLoader
import app.utils.SequenceGenerator

class ChatActivity : BasePhoneActivity() {

    /**
     * Built once in initData and dropped in onDestroy; it is null before initData and after
     * teardown.
     */
    private var chatBridge: ChatWebController? = null

    companion object {
        private val unusedIndex = 0;
    }

    override fun getLayoutId(): Int =
        R.layout.p_activity_live_chat

    override fun initViews() {

        ChatConfig.isOpened = true

        findViewById<WebView>(R.id.webview)!!.post(ChatConfigUpdateTask.INSTANCE)

        // False stops ChatService; onDestroy passes true, so the background chat runs only while
        // this screen is gone.
        ChatService.setServiceRunning(false)

        findViewById<LoadingLayout>(R.id.loading_layout)!!.setRetryClickListener(ChatActivityClickListener(this))

        initData()

    }

    fun initData() {
        val language = LocaleHelper.getSelectedEntity().local
        Locale.setDefault(language)
        val resources = resources
        val configuration = resources.configuration
        val config = Configuration(configuration)
        config.setLocale(language)
        resources.updateConfiguration(config, resources.displayMetrics)

        // This guard keeps a second controller from being built if initData runs again on the same
        // activity.
        if (chatBridge == null) {
            chatBridge = ChatWebController(
                findViewById(R.id.webview)!!,
                "Example Media",
                LocaleHelper.getTawkChatUrl(),
                SequenceGenerator.getInstance().sequence
            )
            // Only four events are handled and data is ignored; for example, chat-ended posts
            // ActivityFinishTask to run 2000 ms later.
            chatBridge?.callback = { event, data ->
                when (event) {
                    "loading" -> {
                        findViewById<LoadingLayout>(R.id.loading_layout)!!.showLoading()
                    }
                    "loaded" -> {
                        findViewById<LoadingLayout>(R.id.loading_layout)!!.showContent()
                    }
                    "chat-ended" -> {
                        findViewById<LoadingLayout>(R.id.loading_layout)!!.postDelayed(ActivityFinishTask(this), 2000)
                    }
                    "no-wifi" -> { findViewById<LoadingLayout>(R.id.loading_layout)!!.showNoWifi() }
                }
            }
        }

        if (NetworkUtils.isConnected()) {
            // Without stored consent the layout is hidden and a dialog decides: accept loads the
            // chat and shows the layout again, decline finishes the activity.
            if (!PrivacyPreferences.isChatDataCollected("chat")) {
                findViewById<LoadingLayout>(R.id.loading_layout)!!.visibility = View.INVISIBLE
                setTheme(R.style.PhoneActivityTheme)
                ImageLoader.showAlertChatDialog(this, { _, _ ->
                    if (LocaleHelper.isEuropeanLanguage()) {
                        PrivacyPreferences.setChatDataCollected("chat", true)
                    }
                    chatBridge?.load()
                    findViewById<LoadingLayout>(R.id.loading_layout)!!.visibility = View.VISIBLE
                }) { _, _ ->
                    finish()
                }
            } else {
                chatBridge!!.load()
            }
        } else {
            findViewById<LoadingLayout>(R.id.loading_layout)!!.showNoWifi()
        }
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar()
        findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon = AppUtils.getDrawable(R.drawable.p_ic_back, this)
        if (!AppUtils.isLargeScreen()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Order matters: load a blank page and clear history before destroy, and detach after. Then
     * stop the controller's timer and drop its callback so the callback no longer holds this
     * activity.
     */
    override fun onDestroy() {

        findViewById<WebView>(R.id.webview)?.let {
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            it.clearHistory();

            it.destroy();

            (it.parent as ViewGroup).removeView(it);
        }


        chatBridge?.timer?.cancel()
        chatBridge?.callback = null
        chatBridge = null

        ChatService.setServiceRunning(true)

        super.onDestroy()
    }
}
