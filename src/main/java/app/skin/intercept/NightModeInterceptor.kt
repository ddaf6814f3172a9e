/*
 * Hooks view inflation so that views created inside activities whose class is annotated with
 * NightSkin get night-mode bindings. Each inflated view's XML attributes are matched against the
 * handlers in AttrRegistry. Reference-valued attributes become AttrBindings, and a binding for the
 * view's type may be appended. The resulting BindingSet is stored in
 * NightModelManager.attrViewMaps under the activity's hash code, and it is applied at once when
 * night mode is already on.
 */
package app.skin.intercept

import android.app.Activity
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import view.attr.AttrBinding
import view.attr.BindingSet
import app.skin.intercept.support.AttrRegistry
import app.skin.intercept.NightSkin
import app.skin.intercept.support.Refreshable
import cn.like.nightmodel.NightModelManager
import com.flyco.tablayout.SlidingTabLayout
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import app.dalvaren.getActivity

class NightModeInterceptor : Interceptor {
    /**
     * Inflation always runs first and its result is returned unchanged. Binding happens only when
     * an Activity can be reached from the inflated context and both the view and its attributes
     * are present.
     */
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val res = chain.proceed(chain.request())
        val context = res.context.getActivity()
        if (context != null) {
            if (context::class.java.isAnnotationPresent(NightSkin::class.java)) {
                res.view?.let { view ->
                    res.attrs?.let { attrs ->
                        doSkinChange(context, res.context.resources, view, attrs)
                    }
                }
            }
        }
        return res
    }

    private fun doSkinChange(activity: Activity, res: Resources, view: View, attrs: AttributeSet) {
        val attrsMap = AttrRegistry.handlers
        var tempAttrs = ArrayList<AttrBinding>()
        for (index in 0 until attrs.attributeCount) {
            val attrName = attrs.getAttributeName(index)
            val attrValue = attrs.getAttributeValue(index)
            val attrHandler = attrsMap[attrName]
            if (attrHandler != null) {
                // clearView runs for every handled attribute, but a binding is added only for
                // resource references. For example, "@color/x" qualifies, a literal "#ffffff" does
                // not, and "?" theme values count only for background.
                attrHandler.clearView(view)
                //判断是否包含有用属性：color、textcolor等
                if (attrValue.startsWith("@") || ("background" == attrName && attrValue.startsWith("?"))) {
                    val resolvResult = attrHandler.resolveResourceName(attrValue, res)
                    tempAttrs.add(AttrBinding(resolvResult, attrHandler))
                }
            }
        }
        // Some view types also get the handler registered under a fixed key. Other views, and keys
        // with no registered handler, add nothing.
        var mask = when (view) {
            is Refreshable -> "attr_type_mask"
            is SlidingTabLayout -> "SlidingTabLayoutColor"
            is SwitchCompat -> "SwitchCompat"
            is CheckBox -> "checkBox"
            else -> ""
        }
        if (!TextUtils.isEmpty(mask)) {
            attrsMap[mask]?.let {
                tempAttrs.add(AttrBinding(it.attrName, it))
            }
        }

        if (tempAttrs.isNotEmpty()) {
            val attrItem = BindingSet(view, tempAttrs)
            val hashCode = activity.hashCode()
            val items = NightModelManager.attrViewMaps
            // Bindings are grouped per activity instance
            val saved = if (items.indexOfKey(hashCode) > -1) items.get(hashCode, null) else null
            // The set is appended to this activity's existing list. For the first bound view, a
            // new list is created and stored.
            with(saved as MutableList<BindingSet>? ?: ArrayList()) {
                this.add(attrItem)
                items.put(hashCode, this)
            }
            // Views inflated while night mode is already on are skinned right away.
            if (NightModelManager.isNightMode) {
                attrItem.applyAll()
            }
        }
    }
}
