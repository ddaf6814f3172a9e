/*
 * Mirror of the end-margin case for the start edge: on each configuration change it picks
 * primaryMargin in portrait or secondaryMargin otherwise, converts it from dp to pixels and writes
 * it to the view's margins inside runMaybePosted.
 */
package org.lorsavan.dalvaren.adapt

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.dalvaren.adjust.BaseScreenAdapter
import app.dalvaren.adjust.ScreenAdaptor
import app.utils.ImageLoader

class DalvaRenMarginStartClosure(
    private val adapter: ScreenAdaptor,
    private val view: View,
    private val primaryMargin: Int,
    private val secondaryMargin: Int,
    baseView: View
) : BaseScreenAdapter(baseView) {
    @SuppressLint("RtlHardcoded")
    override fun onConfigureChanged() {
        if (ImageLoader.isPortrait()) {
            adapter.runMaybePosted(view, notLaidView = view.layoutParams == null) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // marginStart and leftMargin are both set, which is why RtlHardcoded is
                    // suppressed. A params type without margins makes this cast throw.
                    marginStart = ImageLoader.dpToPx(primaryMargin)
                    leftMargin = ImageLoader.dpToPx(primaryMargin)
                }
                view.requestLayout()
            }
        } else {
            adapter.runMaybePosted(view, notLaidView = view.layoutParams == null) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = ImageLoader.dpToPx(secondaryMargin)
                    leftMargin = ImageLoader.dpToPx(secondaryMargin)
                }
                view.requestLayout()
            }
        }
    }
}
