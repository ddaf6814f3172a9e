/*
 * List adapter in which the view type picks the layout. The vararg constructor maps types 0, 1, 2…
 * to the given layout ids in order. onCreateViewHolder inflates the id mapped to viewType through
 * viewBinder.
 */
package org.cylebex.arch.base

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

abstract class BaseMultiTypeListAdapter<T> : BaseListAdapter<T> {

    var layoutIdMap = SparseIntArray()
    /**
     * 多布局适配器申明
     */
    constructor() : super(object : DiffUtil.ItemCallback<T>() {
        // This callback calls every pair different, so each submitted list counts as all items
        // removed and added again.
        override fun areItemsTheSame(p0: T, p1: T)= false
        override fun areContentsTheSame( p0: T,  p1: T) = false
    })

    /**
     * 多布局适配器申明
     *
     * @param diffUtil 对比器
     * @param layoutIds 布局id
     */
    constructor(diffUtil: DiffUtil.ItemCallback<T>, vararg layoutIds: Int) : super(diffUtil) {
        layoutIds.forEachIndexed { index, value ->
            layoutIdMap.append(index,value)
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        viewBinder.adaptViews(holder)
        bindItem(holder, currentList.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A viewType with no entry gets 0 from SparseIntArray.get.
        return ViewHolder(viewBinder.inflateView(parent,viewType,layoutIdMap.get(viewType)))
    }
}
