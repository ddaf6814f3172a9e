package org.cylebex.arch.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * view的容器
 *
 */
class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val view: View = itemView
}
