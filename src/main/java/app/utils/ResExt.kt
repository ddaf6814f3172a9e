package app.utils

import android.content.Context
import android.util.Log

fun dpToPx(dp: Float): Int = AppUtils.dpToPx(dp)

fun dpToPx(dp: Int): Int = AppUtils.dpToPx(dp)

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = AppUtils.dpToPx(this)

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = AppUtils.dpToPx(this)

fun dp2px(dp: Float): Int = AppUtils.dpToPx(dp)

fun dp2px(dp: Int): Int = AppUtils.dpToPx(dp)

@JvmName("floatDp2px")
fun Float.dp2px(): Int = AppUtils.dpToPx(this)

fun dp(dp: Float): Int = AppUtils.dpToPx(dp)

fun dp(dp: Int): Int = AppUtils.dpToPx(dp)

val Float.dp: Int
    get() = AppUtils.dpToPx(this)

val Int.dp: Int
    get() = AppUtils.dpToPx(this)

fun px2dp(px: Float): Float = AppUtils.scaledPxToDp(px)

fun px2dp(px: Int): Float = AppUtils.scaledPxToDp(px.toFloat())

fun screenWidth(): Int = AppUtils.getScreenWidth()

fun screenHeight(): Int = AppUtils.getScreenHeight()

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

fun getScreenWidth(): Int = AppUtils.getScreenWidth()

fun getScreenSize(): IntArray = AppUtils.getScreenSize()

fun isTablet(): Boolean = AppUtils.isTablet()

fun isLargeScreen(): Boolean = AppUtils.isLargeScreen()

fun isLandscape(): Boolean = AppUtils.isLandscape()

fun isPortrait(): Boolean = AppUtils.isPortrait()

fun isNightMode(): Boolean = AppUtils.isNightMode()

fun getString(id: Int, context: Context? = null): String = AppUtils.getString(id, context)

fun getStringRes(id: Int, context: Context? = null): String = AppUtils.getString(id, context)

fun getResString(id: Int, context: Context? = null): String = AppUtils.getString(id, context)

fun Int.resString(context: Context? = null): String = AppUtils.getString(this, context)

fun getLocalizedString(id: Int, context: Context? = null): String = AppUtils.getString(id, context)

fun getLocalizedString(id: Int, arg: Any?, context: Context?): String = AppUtils.formatString(id, arg, context)

fun resColor(id: Int, context: Context? = null): Int = AppUtils.getColor(id, context)

@JvmName("intResColor")
fun Int.resColor(context: Context? = null): Int = AppUtils.getColor(this, context)

fun log(tag: String, msg: String) {
    Log.d(tag, msg)
}

fun logD(tag: String, msg: String) {
    Log.d(tag, msg)
}

fun colorOf(id: Int, context: Context? = null): Int = AppUtils.getColor(id, context)

fun getResColor(id: Int, context: Context? = null): Int = AppUtils.getColor(id, context)
