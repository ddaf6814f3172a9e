/*
 * Applies one of two dp margins to a view's end edge, choosing by screen orientation each time
 * onConfigureChanged runs. The change goes through runMaybePosted on the given ScreenAdaptor,
 * which is told through notLaidView whether the view has no layout params yet. A further layout
 * request follows outside that block.
 */
package org.lorsavan.dalvaren.adapt

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.dalvaren.adjust.BaseScreenAdapter
import app.dalvaren.adjust.ScreenAdaptor
import app.utils.ImageLoader

class DalvaRenMarginEndClosure(
    private val adapter: ScreenAdaptor,
    private val view: View,
    private val primaryMargin: Int,
    private val secondaryMargin: Int,
    baseView: View
) : BaseScreenAdapter(baseView) {
    @SuppressLint("RtlHardcoded")
    override fun onConfigureChanged() {
        if (ImageLoader.isPortrait()) {
            // Both marginEnd and rightMargin get the same pixel value, so the gap holds whichever
            // field the layout reads. The cast throws if the params are not MarginLayoutParams.
            adapter.runMaybePosted(view, notLaidView = view.layoutParams == null) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = ImageLoader.dpToPx(primaryMargin)
                    rightMargin = ImageLoader.dpToPx(primaryMargin)
                }
                view.requestLayout()
            }
        } else {
            adapter.runMaybePosted(view, notLaidView = view.layoutParams == null) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = ImageLoader.dpToPx(secondaryMargin)
                    rightMargin = ImageLoader.dpToPx(secondaryMargin)
                }
                view.requestLayout()
            }
        }
        view.requestLayout()
    }
}
