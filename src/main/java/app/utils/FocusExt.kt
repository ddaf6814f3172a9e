package app.utils

import android.view.View

fun setFocusChangeListeners(listener: View.OnFocusChangeListener, vararg views: View?) {
    views.forEach { it?.onFocusChangeListener = listener }
}

@JvmName("setFocusChangeListenersOf")
fun setFocusChangeListeners(listener: View.OnFocusChangeListener, views: Array<out View?>) = setFocusChangeListeners(listener, *views)

fun setClickListeners(vararg views: View?, listener: (View) -> Unit) {
    views.forEach { it?.setOnClickListener(listener) }
}

@JvmName("setClickListenersOf")
fun Array<out View?>.setClickListeners(listener: (View) -> Unit) = setClickListeners(*this, listener = listener)

fun hideViews(vararg views: View?) {
    views.forEach { it?.hideView() }
}

fun View.isDisplayed(): Boolean = isVisible()

fun View.setPaddingStartEnd(start: Int, end: Int) = setPaddingRelative(start, paddingTop, end, paddingBottom)

fun View.setMinHeight(height: Int) {
    minimumHeight = height
}

fun View.setLayoutHeight(height: Int) = setViewHeight(height)

fun View.setWidth(width: Int) = setViewWidth(width)

fun View.setCompositeWidth(width: Int) = setViewWidth(width)

fun View.setEnabledDefault() = setEnabledWithAlpha(true)
