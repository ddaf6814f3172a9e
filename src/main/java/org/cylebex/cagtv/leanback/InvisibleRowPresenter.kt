package org.cylebex.cagtv.leanback

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.leanback.widget.RowPresenter

/**
 * Presenter of the rows that are not rendered as a row view: an empty view of no size.
 */
class InvisibleRowPresenter : RowPresenter() {

    init {
        headerPresenter = null
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val root = RelativeLayout(parent.context)
        root.layoutParams = RelativeLayout.LayoutParams(0, 0)
        return RowPresenter.ViewHolder(root)
    }
}
