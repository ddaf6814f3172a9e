/*
 * Adds multi-select and deletion to BaseListAdapter. selectedItems tracks the chosen entries of
 * items. The callbacks report the selected count, an emptied list and each single removal.
 * setSelectMode switches the mode for every row, and turning it off clears selectedItems.
 */
package org.cylebex.arch.base

import androidx.recyclerview.widget.DiffUtil

/**
 * 可支持批量删除
 */
abstract class BaseSelectAdapter<T>(diffUtil: DiffUtil.ItemCallback<T>) : BaseListAdapter<T>(diffUtil) {

    var selectedItems = ArrayList<T?>()
    var selectMode = false

    var onCountChanged : ((Int) -> Unit)? = null
    var onEmpty: (() -> Unit)? = null
    var onItemRemoved: ((Int, T) -> Unit)? = null
    
    /**
     * 删除指定位置的数据
     */
    fun removeItem(position: Int){
        val removedItem = items[position]
        notifyItemRangeRemoved(position,1)
        items.removeAt(position)
        // Drops only the first equal entry. When the last item goes, onEmpty fires before
        // onItemRemoved.
        selectedItems.remove(removedItem)
        if (items.isEmpty()) {
            onEmpty?.invoke()
        }
        
        // 通知列表项被移除
        onItemRemoved?.invoke(position, removedItem)
    }

    /**
     * 删除选中的数据
     */
    fun removeSelected(){
        // removeAll compares with equals, so every item equal to a selected one is deleted,
        // duplicates included. onCountChanged is not called here.
        items.removeAll(selectedItems)

        notifyDataSetChanged()

        if (items.isEmpty()) {
            onEmpty?.invoke()
        }
        selectedItems.clear()
    }

    /**
     * 是否选中全部item
     */
    fun selectAll(boolean: Boolean){
        selectedItems.clear()
        if(boolean){
            selectedItems.addAll(items)
            onCountChanged?.invoke(selectedItems.size)
        }else{
            onCountChanged?.invoke(selectedItems.size)
        }
        notifyDataSetChanged()
    }

    /**
     * 设置指定数据item是否选中
     */
    fun setItemSelected(item : T?,boolean: Boolean){
        if(boolean){
            // Adding the same item twice keeps both entries and counts it twice.
            selectedItems.add(item)
            onCountChanged?.invoke(selectedItems.size)
        }else{
            selectedItems.remove(item)
            onCountChanged?.invoke(selectedItems.size)
        }
    }

    /**
     * 设置是否批量操作
     */
    @JvmName("changeSelectMode")
    fun setSelectMode(boolean: Boolean){
        selectMode = boolean
        // The new mode is passed as the payload, so rows can rebind partially.
        notifyItemRangeChanged(0,itemCount,boolean)
        if(!selectMode){
            selectedItems.clear()
        }
    }
}
