package app.utils

import android.content.Context
import java.text.DateFormat
import java.util.Date
import java.util.Locale

fun Long.formatLocalDate(): String {
    val millis = if (this < 100000000000L) this * 1000 else this
    return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(Date(millis))
}

fun String.toMyanmarText(changeByLang: Boolean = false): String = ImageLoader.convertMyanmarText(this, changeByLang)

fun String?.isNextPageToken(): Boolean = this != null && isNotBinaryFlag()

fun String.share() = ImageLoader.shareLink(this)

fun getStringFormatted(id: Int, context: Context?, vararg args: Any?): String = (context ?: getAppContext()).getString(id, *args)

fun getStringWithDefault(id: Int, context: Context? = null): String = AppUtils.getString(id, context)

fun getQuantityString(id: Int, quantity: Int, context: Context? = null): String =
    (context ?: getAppContext()).resources.getQuantityString(id, quantity, quantity)

