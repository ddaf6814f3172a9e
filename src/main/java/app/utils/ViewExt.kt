/*
 * Extension helpers for view visibility, margins, padding, size and D-pad focus order. Top-level
 * wrappers take a nullable View and do nothing for null. Wrappers whose JVM signature would match
 * an extension of the same name carry a JvmName, so both can live in one file class.
 */
package app.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The default true gives GONE, which frees the view's layout space. false gives INVISIBLE, which
 * keeps it.
 */
fun View.hideView(gone: Boolean = true): View {
    visibility = if (gone) View.GONE else View.INVISIBLE

    return this
}

fun Context.inflateView(layout: Int): View {
    return LayoutInflater.from(this).inflate(layout, null, false)
}

/**
 * True for both INVISIBLE and GONE.
 */
fun View.isNotVisible(): Boolean {
    return visibility != View.VISIBLE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * 修改控件的可用性，同时修改透明度
 */
fun View.setEnabledWithAlpha(enabled: Boolean, alphaDisable: Float = 0.4f) {
    this.isEnabled = enabled
    this.alpha = if (enabled) 1.0f else alphaDisable
}

/**
 * layoutParams must already be MarginLayoutParams, because null or any other type makes the cast
 * throw. Start and end are set alongside left and right, so the margins match however the layout
 * direction resolves them.
 */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int): Unit {
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.leftMargin = left
    p.rightMargin = right
    p.marginStart = left
    p.marginEnd = right
    p.topMargin = top
    p.bottomMargin = bottom
    requestLayout()
}

fun View.setHorizontalMargin(margin: Int): Unit {
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.marginStart = margin
    p.marginEnd = margin
    p.leftMargin = margin
    p.rightMargin = margin
    requestLayout()
}

fun View.setTopMargin(topMargin: Int): Unit {
    val p = layoutParams as ViewGroup.MarginLayoutParams
    p.topMargin = topMargin
    requestLayout()
}

fun View.setPaddingAll(padding: Int) {
    setPadding(padding, padding, padding, padding)
}

fun View.setHorizontalPadding(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

fun View.show(): View {
    this.visibility = View.VISIBLE

    return this
}

/**
 * Null or empty text hides the view as GONE. Otherwise the view is made visible before the text is
 * set.
 */
fun TextView.setTextOrHide(str: CharSequence?) {
    if (str.isNullOrEmpty()) {
        this.hideView()
    } else {
        this.show()
        this.setText(str)
    }
}

fun hideView(view: View?, gone: Boolean = true) {
    view?.hideView(gone)
}

fun show(view: View?) {
    view?.show()
}

fun View.hide() {
    hideView(true)
}

/**
 * Unlike hideView, false here means VISIBLE, so gone(false) shows the view.
 */
fun View.gone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/**
 * When the view has no layoutParams yet, the new params use WRAP_CONTENT height. Reassigning
 * layoutParams makes the view lay out again.
 */
fun View.setViewWidth(width: Int) {
    val lp = layoutParams
    if (lp == null) {
        layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    } else {
        lp.width = width
        layoutParams = lp
    }
}

@JvmName("setWidthOf")
fun setViewWidth(view: View?, width: Int) {
    view?.setViewWidth(width)
}

/**
 * When the view has no params, width defaults to MATCH_PARENT.
 */
fun View.setViewHeight(height: Int) {
    val lp = layoutParams
    if (lp == null) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    } else {
        lp.height = height
        layoutParams = lp
    }
}

fun View.disableFocus() {
    isFocusable = false
    isFocusableInTouchMode = false
}

fun disableFocus(vararg views: View?) {
    views.forEach { it?.disableFocus() }
}

/**
 * Start is the right side in RTL and the left otherwise, so on an RTL view the id goes to
 * nextFocusRightId. Null views are skipped.
 */
fun setNextFocusStart(id: Int, vararg views: View?) {
    views.forEach {
        if (it == null) return@forEach
        if (it.layoutDirection == View.LAYOUT_DIRECTION_RTL) it.nextFocusRightId = id else it.nextFocusLeftId = id
    }
}

fun setNextFocusEnd(id: Int, vararg views: View?) {
    views.forEach {
        if (it == null) return@forEach
        if (it.layoutDirection == View.LAYOUT_DIRECTION_RTL) it.nextFocusLeftId = id else it.nextFocusRightId = id
    }
}

fun setNextFocusPair(startId: Int, endId: Int, vararg views: View?) {
    setNextFocusStart(startId, *views)
    setNextFocusEnd(endId, *views)
}

fun setNextFocusUp(id: Int, vararg views: View?) {
    views.forEach { it?.nextFocusUpId = id }
}

@JvmName("isViewVisible")
fun isVisible(view: View?): Boolean = view?.isVisible() == true

fun setVisible(view: View?, visible: Boolean) {
    view?.visibility = if (visible) View.VISIBLE else View.GONE
}

fun setEnabledWithAlpha(view: View?, enabled: Boolean) {
    view?.setEnabledWithAlpha(enabled)
}

fun View.setVisibilityFlag(gone: Boolean = true) = hideView(gone)

/**
 * A null view measures as 0.
 */
fun measureWidth(view: View?): Int = view?.measureWidth() ?: 0

/** 当前窗口左右两侧的系统栏（导航栏、刘海）占用的宽度 */
fun sideInset(): Int {
    // rootWindowInsets does not exist before API 23, so this returns 0. It also returns 0 when
    // there is no top activity, window or insets.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) return 0
    val insets = ActivityHolder.topActivity()?.window?.decorView?.rootWindowInsets ?: return 0
    return insets.systemWindowInsetLeft + insets.systemWindowInsetRight
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.isGone(): Boolean = visibility == View.GONE

@JvmName("setHorizontalMarginOf")
fun setHorizontalMargin(view: View?, margin: Int) {
    view?.setHorizontalMargin(margin)
}
