package app.dalvaren

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.dalvaren.adjust.ScreenAdaptor
import java.util.WeakHashMap
import org.lorsavan.dalvaren.EmptyView

val dalvaRenMap = WeakHashMap<Activity, ScreenAdaptor>()

inline fun Activity.applyDalvaRen(adapt: ScreenAdaptor.() -> Unit) {
    adapt(this.getDalvaRen())
}

inline fun Fragment.applyDalvaRen(adapt: ScreenAdaptor.() -> Unit) {
    this.activity?.let {
        adapt(it.getDalvaRen())
    }
}

fun Context.getActivity(): Activity? {
    if (this is Activity)
        return this
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.getActivity(): Activity? {
    return this.context.getActivity()
}

fun Activity.getDalvaRen(): ScreenAdaptor {
    if (dalvaRenMap[this] == null) {
        dalvaRenMap[this] = ScreenAdaptor()
        if ((this.window.decorView as ViewGroup).children.none { it is EmptyView })
            (this.window.decorView as ViewGroup).addView(
                EmptyView(
                    this
                ), 0, ViewGroup.LayoutParams(0, 0)
            )
    }
    return dalvaRenMap[this]!!
}
