/*
 * Adds a fixed extra bottom offset, in pixels, under every RecyclerView item, on top of the base
 * offsets.
 */
package org.cylebex.cagtv.phone.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemBottomExtraDecoration(@JvmField val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom += spacing
    }

}
