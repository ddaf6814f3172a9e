package app.utils

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

object ActivityHolder {

    @JvmStatic
    fun getTopActivity(): Activity? = ActivityUtils.getTopActivity()

    @JvmStatic
    fun topActivity(): Activity? = getTopActivity()

    @JvmStatic
    fun current(): Activity? = getTopActivity()

    @JvmStatic
    fun get(): Activity? = getTopActivity()

    @JvmStatic
    fun getTopContext(): Context = getTopActivity() ?: Utils.getApp()
}
