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
        val removedItem = mData[position]
        f_4.g(position,1)
        mData.removeAt(position)
        selectedItems.remove(removedItem)
        if (mData.isEmpty()) {
            onEmpty?.invoke()
        }
        
        // 通知列表项被移除
        onItemRemoved?.invoke(position, removedItem)
    }

    /**
     * 删除选中的数据
     */
    fun removeSelected(){
        mData.removeAll(selectedItems)

        f_4.b()

        if (mData.isEmpty()) {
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
            selectedItems.addAll(mData)
            onCountChanged?.invoke(selectedItems.size)
        }else{
            onCountChanged?.invoke(selectedItems.size)
        }
        f_4.b()
    }

    /**
     * 设置指定数据item是否选中
     */
    fun setItemSelected(item : T?,boolean: Boolean){
        if(boolean){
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
    fun setSelectMode(boolean: Boolean){
        selectMode = boolean
        f_4.e(0,e(),boolean)
        if(!selectMode){
            selectedItems.clear()
        }
    }
}
