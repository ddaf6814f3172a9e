package app.utils

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.Utils
import org.cylebex.arch.app.ArchApp

object CommonUtils {

    @JvmStatic
    fun initUtils() {
        Utils.init(ArchApp.instance)
        AppUtils.init()
    }

    @JvmStatic
    fun dp2px(dp: Float): Int = AppUtils.dp2px(dp)

    @JvmStatic
    @JvmOverloads
    fun getStringRes(id: Int, context: Context? = null): String = AppUtils.getString(id, context)

    @JvmStatic
    fun getColorRes(id: Int, context: Context?): Int = AppUtils.getColor(id, context)

    @JvmStatic
    fun isFireTV(): Boolean = AppUtils.isTvDevice()

    @JvmStatic
    fun logD(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logTrace(owner: Any, msg: String) {
        Log.d(owner.javaClass.simpleName, msg, Throwable(msg))
    }
}
