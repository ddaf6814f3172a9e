package app.utils

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable

fun getApp(): Application = AppUtils.getApp()

fun isTv(): Boolean = AppUtils.isTv()

fun isRtlLanguage(): Boolean = AppUtils.isRTL()

fun getDimen(context: Context?, id: Int): Float = AppUtils.getDimension(context, id)

fun Context.inflateLayout(layout: Int) = inflateView(layout)

fun clearCache() = ImageLoader.clearCache()

fun readAssetText(name: String, context: Context? = null): String =
    (context ?: getAppContext()).assets.open(name).bufferedReader().use { it.readText() }
