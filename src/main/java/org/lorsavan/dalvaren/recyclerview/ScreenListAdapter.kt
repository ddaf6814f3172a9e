package org.lorsavan.dalvaren.recyclerview

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dalvaren.adjust.AdaptCallback
import app.dalvaren.applyDalvaRen
import app.dalvaren.getActivity
import app.dalvaren.list.ScreenListCommitListener

import g.v.a.b
import g.v.a.d
import g.v.a.k_2
import g.v.a.p_2

abstract class ScreenListAdapter<T> : RecyclerView.Adapter<ScreenViewHolder>() {

    private val adapterCallback = ScreenListCommitListener<T>(this)

    private val diffCallback: k_2.e<T> = object : k_2.e<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return false
        }

    }

    @Suppress("LeakingThis")
    private val differ = d(object : p_2{
        override fun a(position: Int, count: Int) {
            f_4.g(position, count)
        }

        override fun b(fromPosition: Int, toPosition: Int) {
            f_4.c(fromPosition, toPosition)
        }

        override fun c(position: Int, count: Int) {
            f_4.f(position, count)
        }

        override fun d(position: Int, count: Int, payload: Any?) {
            f_4.e(position, count, payload)
        }

    }, b.a<T>(diffCallback).a())

    init {
        differ.d.add(adapterCallback)
    }

    private val dalvaRenHelper by lazy {
        DalvaRenHelper()
    }

    override fun getItemCount(): Int {
        return differ.f.size
    }

    abstract fun bindItem(holder: ScreenViewHolder, item: T)

    abstract fun getLayoutResId(): Int

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val activity = context.getActivity()
        if (activity != null) {
            activity.applyDalvaRen {
                addAdapter(object : AdaptCallback(recyclerView) {
                    override fun adapt() {
                        for (entry in dalvaRenHelper.inflaterMap.entries) {
                            if (entry.value.adaptMap.isNotEmpty()) {
                                f_4.b()
                                break
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onBindViewHolder(holder: ScreenViewHolder, position: Int) {
        dalvaRenHelper.adaptViews(holder)
        when(holder.f_4) {
            TYPE_FLAG_CONTENT -> {
                bindItem(holder, differ.f[position])
            }
            TYPE_FLAG_EMPTY, TYPE_FLAG_FOOTER -> {
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenViewHolder {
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
        private const val TYPE_FLAG_CONTENT = 1
        private const val TYPE_FLAG_EMPTY = 0
        private const val TYPE_FLAG_FOOTER = 2
    }
}
