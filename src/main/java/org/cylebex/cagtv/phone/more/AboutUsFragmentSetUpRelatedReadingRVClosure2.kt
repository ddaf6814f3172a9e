/*
 * Decides how RecyclerView diffing matches related-reading entries. An entry counts as the same
 * item when its image matches, and as unchanged when the beans are equal.
 */
package org.cylebex.cagtv.phone.more

import androidx.recyclerview.widget.DiffUtil
import org.cylebex.arch.model.AboutUsModel

/**
 * 关联阅读数据差异性分析器
 */
class AboutUsFragmentSetUpRelatedReadingRVClosure2 : DiffUtil.ItemCallback<AboutUsModel.AboutReadBean>() {
    override fun areContentsTheSame(oldItem: AboutUsModel.AboutReadBean, newItem: AboutUsModel.AboutReadBean): Boolean = oldItem == newItem

    /**
     * Identity rests on image alone. DiffUtil calls areContentsTheSame only for pairs where this
     * returns true.
     */
    override fun areItemsTheSame(oldItem: AboutUsModel.AboutReadBean, newItem: AboutUsModel.AboutReadBean): Boolean =
        oldItem.image == newItem.image
}
