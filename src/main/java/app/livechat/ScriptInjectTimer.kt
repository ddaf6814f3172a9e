package app.livechat

import android.os.Build
import android.os.CountDownTimer
import android.webkit.WebView
import org.lorsavan.livechat.ChatConfig

class ScriptInjectTimer(
    val controller: ChatWebController,
    val view: WebView
) : CountDownTimer(3000, 1000) {
    override fun onFinish() {
        val scriptJsCode = """
                           var sc = document.createElement("script");
                           sc.type = "text/javascript";
                           sc.src = "https://assets.example/cdn/tawk/1.0/tawk.min.js";
                           document.getElementsByTagName('head')[0].appendChild(sc);
                           Tawk_API.setAttributes({'source':'${controller.appName.escapeJs()}', 'clientId':'${controller.clientId.escapeJs()}'});
                            var T;
                            var N = 0;
                            function cycleGetLastMsg() {
                              T = setTimeout(function () {
                                if (typeof getLastAgentMessage === "function") {
                                  if (T) {
                                    clearTimeout(T)
                                  }
                                  var msg = getLastAgentMessage();
                                  var lastMsg = '${ChatConfig.lastMessage.escapeJs()}';
                                  if (lastMsg != '' && msg != lastMsg) {
                                    window.location = 'chat://' + encodeURIComponent(msg);
                                  }
                                } else {
                                  if (T) {
                                    clearTimeout(T)
                                  }
                                  if (N < 20) cycleGetLastMsg(); 
                                  N++
                                }
                              }, 1000)
                            }
                            cycleGetLastMsg();
                        """.trimIndent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(scriptJsCode, null)
        } else {
            view.loadUrl("javascript:$scriptJsCode")
        }
    }

    override fun onTick(millisUntilFinished: Long) {

    }

    // escapes a value placed inside a single-quoted JavaScript string
    private fun String.escapeJs(): String =
        replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

}
