package app.utils

import android.view.View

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
