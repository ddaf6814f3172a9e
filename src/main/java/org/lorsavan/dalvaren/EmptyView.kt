/*
 * A blank View whose lifetime controls its activity's entry in dalvaRenMap. When the view is
 * detached from its window, that entry is removed. When the configuration changes, every adapter
 * stored for the activity is applied again, provided ImageLoader.isDalvaRenEnabled() is true.
 */
package org.lorsavan.dalvaren

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import app.dalvaren.getActivity
import app.dalvaren.dalvaRenMap
import app.utils.ImageLoader

internal class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // The listener unregisters itself, so the entry is removed on the first detach
                // only.
                removeOnAttachStateChangeListener(this)
                dalvaRenMap.remove(this@EmptyView.getActivity())
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val key = getActivity()
        dalvaRenMap[key]?.run {
            if (ImageLoader.isDalvaRenEnabled())
                // adapters!! throws if the activity's entry has a null adapter list.
                this.adapters!!.forEach { it.apply() }
        }
    }

}
