/*
 * Resolves a theme attribute to a Drawable by reusing one-slot attribute arrays rather than
 * allocating one per call.
 */
package app.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import app.utils.AppUtils

val uiThreadAttrArray = IntArray(1)
val cachedAttrArray = IntArray(1)

fun getAppContext(): Context {
    return ActivityHolder.getTopActivity() ?: AppUtils.getApp()
}

fun Context.getDrawableFromAttr(attr: Int): Drawable {
    val temp = if (Looper.myLooper() == Looper.getMainLooper()) {
        uiThreadAttrArray[0] = attr
        obtainStyledAttributes(uiThreadAttrArray)
    } else {
        // Background threads share this array, so the lock is held until obtainStyledAttributes
        // has read the slot. The main thread uses its own array.
        synchronized(cachedAttrArray) {
            cachedAttrArray[0] = attr
            obtainStyledAttributes(cachedAttrArray)
        }
    }
    val drawableRes = temp.getDrawable(temp.getIndex(0)) ?: ColorDrawable(0)
    temp.recycle()
    return drawableRes
}
