package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.lorsavan.livechat.ChatConfig

object CommonExt {

    @JvmStatic
    fun dp(dp: Float): Int = AppUtils.dpToPx(dp)

    @JvmStatic
    @JvmOverloads
    fun getColor(id: Int, context: Context? = null): Int = AppUtils.getColor(id, context)

    @JvmStatic
    @JvmOverloads
    fun getString(id: Int, context: Context? = null): String = AppUtils.getString(id, context)

    @JvmStatic
    @JvmOverloads
    fun getFormattedString(id: Int, context: Context? = null, vararg args: Any?): String =
        String.format(AppUtils.getString(id, context), *args)

    @JvmStatic
    fun isLoggedIn(): Boolean = ChatConfig.isChatted

    @JvmStatic
    fun getAppLink(packageName: String?): String {
        if (packageName.isNullOrEmpty()) return ""
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        val activities = AppUtils.getApp().packageManager.queryIntentActivities(intent, 0)
        return activities.firstOrNull()?.activityInfo?.name ?: ""
    }

    @JvmStatic
    fun launchApp(activity: Activity?, extras: Bundle?, packageName: String, className: String, options: Bundle?) {
        val context: Context = activity ?: AppUtils.getApp()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        if (extras != null) intent.putExtras(extras)
        intent.setClassName(packageName, className)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, options)
    }
}
