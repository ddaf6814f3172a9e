/*
 * Tells a Leanback adapter how to diff gallery image items, so only rows whose entries changed are
 * rebound.
 */
package org.cylebex.arch.model.diffutill

import androidx.leanback.widget.DiffCallback
import org.cylebex.arch.model.AboutUsModel

class AboutGalleryDiffUtils : DiffCallback<AboutUsModel.AboutImageBean.AboutImageBeanX>() {
    override fun areItemsTheSame(
            oldItem: AboutUsModel.AboutImageBean.AboutImageBeanX,
            newItem: AboutUsModel.AboutImageBean.AboutImageBeanX
    ): Boolean {
        // Identity is full equality, so a change to any compared field makes the entry count as
        // removed and re-added rather than updated.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
            oldItem: AboutUsModel.AboutImageBean.AboutImageBeanX,
            newItem: AboutUsModel.AboutImageBean.AboutImageBeanX
    ): Boolean {
        // This is reached only for pairs already matched by areItemsTheSame, and it looks at name
        // alone.
        return oldItem.name == newItem.name
    }
}
