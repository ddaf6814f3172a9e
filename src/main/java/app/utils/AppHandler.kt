package app.utils

import android.os.Handler
import android.os.Looper

object AppHandler {

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val mainHandler = handler

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
