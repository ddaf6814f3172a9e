package app.utils

import android.content.Context
import android.graphics.drawable.Drawable

fun getAppScreenWidth(): Int = AppUtils.getAppScreenWidth()

@JvmName("intGetColor")
fun Int.getColor(context: Context? = null): Int = AppUtils.getColor(this, context)

@JvmName("intGetDrawable")
fun Int.getDrawable(context: Context? = null): Drawable? = AppUtils.getDrawable(this, context)

fun resDrawable(id: Int, context: Context? = null): Drawable? = AppUtils.getDrawable(id, context)

fun resQuantityString(id: Int, quantity: Int, context: Context? = null): String =
    AppUtils.getQuantityString(id, quantity, context)

fun String.isNotBlankText(): Boolean = isNotBlank() && isNotBinaryFlag()
