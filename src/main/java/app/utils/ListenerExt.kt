package app.utils

import android.view.View

fun setClickListeners(vararg views: View?, listener: (View) -> Unit) {
    views.forEach { it?.setOnClickListener(listener) }
}

@JvmName("setClickListenersOf")
fun Array<out View?>.setClickListeners(listener: (View) -> Unit) {
    forEach { it?.setOnClickListener(listener) }
}

fun setFocusChangeListeners(listener: View.OnFocusChangeListener, vararg views: View?) {
    views.forEach { it?.onFocusChangeListener = listener }
}

@JvmName("setFocusChangeListenersOf")
fun setFocusChangeListeners(listener: View.OnFocusChangeListener, views: Array<out View?>) {
    views.forEach { it?.onFocusChangeListener = listener }
}

fun Array<out View?>.disableFocus() {
    forEach { it?.disableFocus() }
}
