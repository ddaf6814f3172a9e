/*
 * Plain ViewHolder with no members of its own, used by ScreenListAdapter.
 */
package org.lorsavan.dalvaren.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ScreenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
