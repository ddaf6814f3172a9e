package app.livechat

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.utils.AppHandler
import org.lorsavan.livechat.ChatConfig

class ChatWebController(
    var webView: WebView,
    var appName: String,
    var channelUrl: String,
    var clientId: String,
) {
    var callback: ((state: String, url: String?) -> Unit)? = null
    var timer: CountDownTimer? = null

    fun load() {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }
        webView.webViewClient = ChatWebViewClient()
        webView.loadUrl(channelUrl)
        callback?.invoke("loading",null)
    }

    inner class ChatWebViewClient : WebViewClient() {

        private fun handleUrl(url: String,view: WebView) {
            if (url.startsWith("chat://")) {
                if (ChatConfig.isChatted) {
                    val msg = url.replace("chat://", "")
                    ChatConfig.lastMessage = msg
                    AppHandler.post(ChatLinkTask(this@ChatWebController, msg))
                }
            } else if (url.startsWith("chat-messagesent://")) {
                if (!ChatConfig.isChatted)
                    ChatConfig.isChatted = true
                AppHandler.post(MessageSentTask(this@ChatWebController))
            } else {
                try {
                    view.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                } catch (e: Exception) {
                }
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            callback?.invoke("loaded",null)
            timer = ScriptInjectTimer(this@ChatWebController, view).apply {
                start()
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            val isNetOk =
                (this@ChatWebController.webView?.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true
            if (isNetOk)
                this@ChatWebController.webView.loadUrl(channelUrl)
            else
                callback?.invoke("no-wifi",null)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            handleUrl(url,view)
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest?
        ): Boolean {
            return if (Build.VERSION.SDK_INT >= 21) {
                handleUrl(request?.url?.toString() ?: "",view)
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

}
