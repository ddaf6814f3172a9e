package cn.like.nightmodel

import androidx.appcompat.app.AppCompatDelegate
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import view.attr.BindingSet

object NightModelManager {

    @JvmField
    var modeChanged = false

    @JvmField
    val attrViewMaps = SparseArrayCompat<MutableList<BindingSet>>()

    @JvmField
    val observers = LinkedHashMap<NightObserve, LifecycleOwner>()

    @JvmStatic
    val isNightMode: Boolean
        get() = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    @JvmStatic
    fun observe(owner: LifecycleOwner, callback: (Boolean) -> Unit) {
        val observe = NightObserve(callback)
        observers[observe] = owner
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers.remove(observe)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
        callback(isNightMode)
    }

    class NightObserve(@JvmField val callback: ((Boolean) -> Unit)?)
}
