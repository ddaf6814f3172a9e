package org.cylebex.cagtv.leanback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.leanback.widget.HorizontalGridView
import org.cylebex.cagtv.R

/**
 * Row view of the home browse rows: a header above one [HorizontalGridView] of cards.
 */
class CustomListRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val gridView: HorizontalGridView

    init {
        LayoutInflater.from(context).inflate(R.layout.lb_list_row, this)
        gridView = findViewById<HorizontalGridView>(R.id.row_content)!!
        gridView.setHasFixedSize(false)
        orientation = VERTICAL
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }
}
