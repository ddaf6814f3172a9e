package app.utils

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable

fun getApp(): Application = AppUtils.getApp()

fun getAppScreenWidth(): Int = AppUtils.getAppScreenWidth()

fun isTv(): Boolean = AppUtils.isTv()

fun isRtlLanguage(): Boolean = AppUtils.isRTL()

fun Int.getColor(context: Context?): Int = AppUtils.getColor(this, context)

fun Int.getDrawable(context: Context?): Drawable? = AppUtils.getDrawable(this, context)

fun getDimen(context: Context?, id: Int): Float = AppUtils.getDimension(context, id)

fun getResColor(id: Int, context: Context? = null): Int = AppUtils.getColor(id, context)

fun colorOf(id: Int): Int = AppUtils.getColor(id)

fun resDrawable(id: Int, context: Context? = null): Drawable? = AppUtils.getDrawable(id, context)

fun Context.inflateLayout(layout: Int) = inflateView(layout)

fun clearCache() = ImageLoader.clearCache()

fun readAssetText(name: String, context: Context? = null): String =
    (context ?: getAppContext()).assets.open(name).bufferedReader().use { it.readText() }
