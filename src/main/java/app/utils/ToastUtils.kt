package app.utils

import android.app.Application
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.Utils

object ToastUtils {

    private var application: Application? = null

    private var toast: Toast? = null

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppHandler.post { show(text) }
            return
        }
        toast?.cancel()
        toast = Toast.makeText(application ?: Utils.getApp(), text, Toast.LENGTH_SHORT).also { it.show() }
    }

    @JvmStatic
    fun showShort(text: CharSequence?) = show(text)

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)
}
