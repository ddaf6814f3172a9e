/*
 * Base RecyclerView adapter that inflates item layouts through a DalvaRenHelper and applies the
 * recorded screen adaptations before binding. It rebinds everything when the activity reports a
 * configuration change. Subclasses supply the layout id and bindItem.
 */
package org.lorsavan.dalvaren.recyclerview

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.dalvaren.applyDalvaRen
import app.dalvaren.getActivity
import app.dalvaren.adjust.BaseScreenAdapter

@Suppress("MemberVisibilityCanBePrivate")
abstract class FastScreenListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<T>? = null
    val dalvaRenHelper by lazy { DalvaRenHelper() }
    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return items?.size ?: 0
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context
        context.getActivity()?.applyDalvaRen {
            this.addAdapter(object : BaseScreenAdapter(recyclerView) {
                override fun onConfigureChanged() {
                    // forEach is inline, so this return leaves onConfigureChanged.
                    // notifyDataSetChanged therefore runs at most once, and only after some
                    // inflater has recorded attributes.
                    dalvaRenHelper.inflaterMap.forEach {
                        if (it.value.adaptMap.isNotEmpty()) {
                            notifyDataSetChanged()
                            return
                        }
                    }
                }
            })
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ScreenViewHolder
        // Adaptation runs before bindItem, so any values bindItem sets on the same views are
        // applied last.
        this.dalvaRenHelper.adaptViews(holder)
        // only view type 1 is bound to an item; 0 and 2 bind nothing here
        when (holder.itemViewType) {
            0 -> {}
            1 -> bindItem(holder, items!![position])
            2 -> {}
        }
    }

    abstract fun bindItem(holder: ScreenViewHolder, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId: Int? = when (viewType) {
            0, 2 -> null
            else -> getLayoutId()
        }
        val view = this.dalvaRenHelper.inflateView(parent, viewType, layoutId = layoutId!!)
        return ScreenViewHolder(view)
    }

    /**
     * Every position reports type 1, so only the layout from getLayoutId is inflated and a single
     * inflater is cached under key 1.
     */
    override fun getItemViewType(position: Int) = 1

}
