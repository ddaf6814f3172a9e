/*
 * Caches one DalvaRenLayoutInflater per RecyclerView view type and later replays the attributes
 * each inflater recorded onto a bound item view. inflateView must run for a view type before
 * adaptViews can act on it, because adaptViews looks up the inflater by the holder's itemViewType.
 * Each recorded key names a child view id and an attribute, and is turned into a screen adapter
 * that runs once at that moment.
 */
package org.lorsavan.dalvaren.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.dalvaren.adjust.ScreenHeightAdapter
import app.dalvaren.adjust.ScreenMarginAdapter
import app.dalvaren.adjust.ScreenMarginBottomAdapter
import app.dalvaren.adjust.ScreenMarginTopAdapter
import app.dalvaren.adjust.ScreenPaddingAdapter
import app.dalvaren.adjust.ScreenPaddingBottomAdapter
import app.dalvaren.adjust.ScreenPaddingTopAdapter
import app.dalvaren.adjust.ScreenSpanCountAdapter
import app.dalvaren.adjust.ScreenWidthAdapter
import app.utils.ImageLoader

open class DalvaRenHelper {
    val inflaterMap by lazy { mutableMapOf<Int, DalvaRenLayoutInflater>() }

    /**
     * Override hook. The base ignores viewType and builds a fresh inflater on the parent's
     * context.
     */
    open fun createInflater(context: Context, viewType: Int): DalvaRenLayoutInflater {
        return DalvaRenLayoutInflater(LayoutInflater.from(context), context)
    }

    fun inflateView(parent: ViewGroup, viewType: Int, @LayoutRes layoutId: Int): View {
        val context = parent.context
        // Created once per view type and then reused, so every layout inflated for that type
        // shares one adaptMap.
        if (inflaterMap[viewType] == null) {
            inflaterMap[viewType] = createInflater(context, viewType)
        }
        val inflater = inflaterMap[viewType]!!
        return inflater.inflate(layoutId, parent, false)
    }

    fun adaptViews(holder: RecyclerView.ViewHolder) {
        // A missing inflater means this view type was never inflated here. Adaptation is also
        // skipped when it is disabled globally.
        val inflater = inflaterMap[holder.itemViewType] ?: return
        if (!ImageLoader.isAdaptEnabled()) {
            return
        }
        val view = holder.itemView
        inflater.adaptMap.forEach {
            // key is "<viewId>-<attribute>"
            val split = it.key.split("-")
            // A key such as "12-x" splits into ["12", "x"]. A non-numeric id makes toInt throw,
            // and ids not found in this item view are skipped.
            val targetView = view.findViewById<View>(split[0].toInt())
            if (targetView != null) {
                when (split[1]) {//type
                    inflater.marginAttr -> ScreenMarginAdapter(targetView, it.value[0], it.value[1]).onConfigureChanged()
                    inflater.marginTopAttr -> ScreenMarginTopAdapter(targetView, it.value[0], it.value[1]).onConfigureChanged()
                    inflater.marginBottomAttr -> ScreenMarginBottomAdapter(targetView, it.value[0], it.value[1]).onConfigureChanged()
                    inflater.paddingAttr -> ScreenPaddingAdapter(targetView, it.value[0], it.value[1]).onConfigureChanged()
                    inflater.paddingTopAttr -> ScreenPaddingTopAdapter(targetView, it.value[0], it.value[1]).onConfigureChanged()
                    inflater.paddingBottomAttr -> ScreenPaddingBottomAdapter(targetView, it.value[0], it.value[1]).onConfigureChanged()
                    inflater.spanCountAttr -> ScreenSpanCountAdapter(targetView, it.value[0], it.value[1]).onConfigureChanged()
                    // The equal-width cases pass only the first recorded value.
                    inflater.equalWidthPaddingAttr -> ScreenHeightAdapter(targetView, it.value[0]).onConfigureChanged()
                    inflater.equalWidthMarginAttr -> ScreenWidthAdapter(targetView, it.value[0]).onConfigureChanged()
                }
                // Runs for every key, matched or not, so an inflater subclass can handle
                // attributes beyond this list.
                inflater.onAdaptAttrs(split, targetView, it)
            }
        }
    }
}
