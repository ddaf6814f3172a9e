package app.dalvaren.adjust

import android.view.View
import app.utils.ImageLoader

/**
 * App适配器处理
 */
class ScreenAdaptor {

    var adapters: MutableList<ViewAdapter>? = null

    init {
        if (ImageLoader.isAdaptEnabled())
            adapters = mutableListOf()
    }

    fun addAdapter(adapter: ViewAdapter) {
        if (ImageLoader.isAdaptEnabled())
            adapters!!.add(adapter)
    }

    fun runMaybePosted(view: View, notLaidView: Boolean, action: () -> Unit) {
        runMaybePosted(this, view, notLaidView) { action() }
    }

    companion object {

        inline fun runMaybePosted(adaptor: ScreenAdaptor, view: View, post:Boolean, crossinline action: () -> Unit) {
            val runnable = Runnable {
                action()
            }
            if (post)
                view.post(runnable)
            else
                action()

        }

    }

}
