package app.view

import android.view.View
import android.view.ViewGroup

object MarginHelper {

    private inline fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.block()
        layoutParams = params
    }

    @JvmStatic
    fun setAllMargins(view: View, margin: Int) = view.updateMargins { setMargins(margin, margin, margin, margin) }

    @JvmStatic
    fun setLeftMargin(view: View, margin: Int) = view.updateMargins { leftMargin = margin }

    @JvmStatic
    fun setTopMargin(view: View, margin: Int) = view.updateMargins { topMargin = margin }

    @JvmStatic
    fun setRightMargin(view: View, margin: Int) = view.updateMargins { rightMargin = margin }

    @JvmStatic
    fun setBottomMargin(view: View, margin: Int) = view.updateMargins { bottomMargin = margin }

    @JvmStatic
    fun setStartMargin(view: View, margin: Int) = view.updateMargins { marginStart = margin }

    @JvmStatic
    fun setEndMargin(view: View, margin: Int) = view.updateMargins { marginEnd = margin }
}
