/*
 * Holds one list row. The same itemView is exposed as containerView, for LayoutContainer lookups,
 * and as view.
 */
package org.cylebex.arch.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

/**
 * view的容器
 *
 */
class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View = itemView

    val view: View = itemView
}
