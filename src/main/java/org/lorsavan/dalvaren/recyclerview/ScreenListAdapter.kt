/*
 * Base RecyclerView adapter that keeps its items in an AsyncListDiffer and inflates every row
 * through a DalvaRenHelper, which also adapts each holder before it is bound. Subclasses supply
 * the row layout and bindItem. The differ's update callbacks are forwarded to the adapter's notify
 * methods, and a ScreenListCommitListener is added as a list listener. When attached inside an
 * activity, it registers an AdaptCallback that redraws all rows if any inflater held by the helper
 * has recorded adapt values.
 */
package org.lorsavan.dalvaren.recyclerview

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dalvaren.adjust.AdaptCallback
import app.dalvaren.applyDalvaRen
import app.dalvaren.getActivity
import app.dalvaren.list.ScreenListCommitListener

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

abstract class ScreenListAdapter<T : Any> : RecyclerView.Adapter<ScreenViewHolder>() {

    private val adapterCallback = ScreenListCommitListener<T>(this)

    /**
     * Both checks return false, so on each new list the differ reports every old item as removed
     * and every new item as inserted.
     */
    private val diffCallback: DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return false
        }

    }

    /**
     * The callback captures this adapter while it is still being constructed.
     */
    @Suppress("LeakingThis")
    private val differ = AsyncListDiffer(object : ListUpdateCallback{
        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
        }

    }, AsyncDifferConfig.Builder<T>(diffCallback).build())

    /**
     * Must come after differ's declaration: properties initialize in order, and moving this block
     * above it would reach an uninitialized differ.
     */
    init {
        differ.addListListener(adapterCallback)
    }

    private val dalvaRenHelper by lazy {
        DalvaRenHelper()
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    abstract fun bindItem(holder: ScreenViewHolder, item: T)

    abstract fun getLayoutResId(): Int

    /**
     * Without an activity in the context chain, no AdaptCallback is registered.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val activity = context.getActivity()
        if (activity != null) {
            activity.applyDalvaRen {
                addAdapter(object : AdaptCallback(recyclerView) {
                    override fun adapt() {
                        // A single notifyDataSetChanged is enough once any inflater has entries,
                        // so the loop stops at the first one.
                        for (entry in dalvaRenHelper.inflaterMap.entries) {
                            if (entry.value.adaptMap.isNotEmpty()) {
                                notifyDataSetChanged()
                                break
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Adapts the holder on every bind, including recycled holders, before item data is applied.
     */
    override fun onBindViewHolder(holder: ScreenViewHolder, position: Int) {
        dalvaRenHelper.adaptViews(holder)
        when(holder.itemViewType) {
            TYPE_FLAG_CONTENT -> {
                bindItem(holder, differ.currentList[position])
            }
            TYPE_FLAG_EMPTY, TYPE_FLAG_FOOTER -> {
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenViewHolder {
        // For content rows the subclass's single layout is used for every row.
        val layoutResId: Int? = if (viewType == TYPE_FLAG_EMPTY || viewType == TYPE_FLAG_FOOTER) {
            null
        } else {
            getLayoutResId()
        }
        val v: View = inflateView(parent, viewType, layoutResId!!)
        return ScreenViewHolder(v)
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_FLAG_CONTENT
    }

    private fun inflateView(parent: ViewGroup, viewType: Int, layoutResId: Int): View {
        return dalvaRenHelper.inflateView(parent, viewType, layoutResId)
    }

    companion object {
        /**
         * These values are returned as view types and compared in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val TYPE_FLAG_CONTENT = 1
        private const val TYPE_FLAG_EMPTY = 0
        private const val TYPE_FLAG_FOOTER = 2
    }
}
