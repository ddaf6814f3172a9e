/*
 * A Leanback diff callback for related read entries, matched by name just as in
 * AboutQuestionDiffUtils.
 */
package org.cylebex.arch.model.diffutill

import androidx.leanback.widget.DiffCallback
import org.cylebex.arch.model.AboutUsModel

class RelatedReaderDiffUtils : DiffCallback<AboutUsModel.AboutReadBean>() {
    override fun areItemsTheSame(
            oldItem: AboutUsModel.AboutReadBean,
            newItem: AboutUsModel.AboutReadBean
    ): Boolean {
        // Duplicate names within one list make the matching between the old and new lists
        // ambiguous.
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
            oldItem: AboutUsModel.AboutReadBean,
            newItem: AboutUsModel.AboutReadBean
    ): Boolean {
        // A difference in any field the model's equals compares makes the matched entry rebind.
        return oldItem == newItem
    }
}
