/*
 * Extends LayoutInflater with a Factory2 that, while a layout inflates, reads custom attributes
 * from a separate XML namespace on each view that has an android:id. It caches their integer
 * values in adaptMap, keyed by view id and attribute name. The factory never builds views itself:
 * it returns null so normal inflation continues, then calls adaptView so subclasses can act on
 * each view. adaptMap is public, and within this class it is only written to, with onAdaptAttrs
 * left as a second empty hook. Each instance, including one made by cloneInContext, installs its
 * own factory and holds its own map.
 */
package org.lorsavan.dalvaren.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.LayoutInflaterCompat

import app.utils.ImageLoader

/**
 * The factory is installed in init, so every instance of this class or a subclass records
 * attributes from the moment it is built.
 */
open class DalvaRenLayoutInflater(original: LayoutInflater, newContext: Context) :
    LayoutInflater(original, newContext) {

    /**
     * Namespace the custom attributes are read from; layouts must declare their attributes under
     * it for them to be seen.
     */
    private val adaptNamespace = "http://schemas.android.com/adapt/item"
    /**
     * Each of these names is used twice: as the attribute's local name and as the suffix of its
     * adaptMap key.
     */
    val marginAttr = "margin"
    val marginTopAttr = "marginTop"
    val marginBottomAttr = "marginBottom"
    val paddingAttr = "padding"
    val paddingTopAttr = "paddingTop"
    val paddingBottomAttr = "paddingBottom"
    val spanCountAttr = "spanCount"
    val equalWidthPaddingAttr = "equal_width_padding"
    val equalWidthMarginAttr = "equal_width_margin"

    /**
     * Keys look like "<id>-<attribute name>", e.g. "123-marginTop". Pair attributes store two ints
     * and the equal_width ones store one. Entries are never removed here, so the map only grows
     * across inflations.
     */
    val adaptMap: MutableMap<String, Array<Int>> by lazy {
        mutableMapOf()
    }

    /**
     * Returns this subclass rather than a plain inflater, so clones still record attributes; the
     * clone starts with its own empty adaptMap.
     */
    override fun cloneInContext(newContext: Context): LayoutInflater {
        return DalvaRenLayoutInflater(this, newContext)
    }

    init {
        // Both overloads return null in every path, so views are always created by the inflater's
        // normal path.
        LayoutInflaterCompat.setFactory2(this, object : LayoutInflater.Factory2 {
            override fun onCreateView(
                parent: View?,
                name: String,
                context: Context,
                attrs: AttributeSet
            ): View? {
                // When ImageLoader.isEnabled() is false, nothing is recorded and adaptView is not
                // called.
                if (!ImageLoader.isEnabled()) return null
                // In a compiled layout the raw id value is "@" followed by the decimal resource
                // id, so "@123" becomes 123. Views without an id are skipped entirely. A value
                // that is not "@" plus digits makes toInt throw.
                val idStr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "id")
                if (idStr.isNullOrEmpty()) return null
                val id = idStr.replace("@", "").toInt()
                // Each value is the raw attribute string, or null when the view does not set that
                // attribute.
                val marginStr: String? = attrs.getAttributeValue(adaptNamespace, marginAttr)
                val marginTopStr: String? = attrs.getAttributeValue(adaptNamespace, marginTopAttr)
                val marginBottomStr: String? = attrs.getAttributeValue(adaptNamespace, marginBottomAttr)
                val paddingStr: String? = attrs.getAttributeValue(adaptNamespace, paddingAttr)
                val paddingTopStr: String? = attrs.getAttributeValue(adaptNamespace, paddingTopAttr)
                val paddingBottomStr: String? = attrs.getAttributeValue(adaptNamespace, paddingBottomAttr)
                val spanCountStr: String? = attrs.getAttributeValue(adaptNamespace, spanCountAttr)
                val equalWidthPaddingStr: String? = attrs.getAttributeValue(adaptNamespace, equalWidthPaddingAttr)
                val equalWidthMarginStr: String? = attrs.getAttributeValue(adaptNamespace, equalWidthMarginAttr)


                // Pair format is "first_second", e.g. "12_24" is stored as [12, 24]. The value
                // needs at least one underscore or r[1] throws, and parts after the second are
                // ignored. Only the first value seen for a key is kept, so a later layout reusing
                // the same id and attribute does not overwrite it.
                if (!marginStr.isNullOrEmpty()) {
                    val key = "$id-$marginAttr"
                    if (adaptMap[key] == null) {
                        val r = marginStr.split("_")
                        adaptMap[key] = arrayOf(r[0].toInt(), r[1].toInt())
                    }
                }
                if (!marginTopStr.isNullOrEmpty()) {
                    val key = "$id-$marginTopAttr"
                    if (adaptMap[key] == null) {
                        val r = marginTopStr.split("_")
                        adaptMap[key] = arrayOf(r[0].toInt(), r[1].toInt())
                    }
                }
                if (!marginBottomStr.isNullOrEmpty()) {
                    val key = "$id-$marginBottomAttr"
                    if (adaptMap[key] == null) {
                        val r = marginBottomStr.split("_")
                        adaptMap[key] = arrayOf(r[0].toInt(), r[1].toInt())
                    }
                }
                if (!paddingStr.isNullOrEmpty()) {
                    val key = "$id-$paddingAttr"
                    if (adaptMap[key] == null) {
                        val r = paddingStr.split("_")
                        adaptMap[key] = arrayOf(r[0].toInt(), r[1].toInt())
                    }
                }
                if (!paddingTopStr.isNullOrEmpty()) {
                    val key = "$id-$paddingTopAttr"
                    if (adaptMap[key] == null) {
                        val r = paddingTopStr.split("_")
                        adaptMap[key] = arrayOf(r[0].toInt(), r[1].toInt())
                    }
                }
                if (!paddingBottomStr.isNullOrEmpty()) {
                    val key = "$id-$paddingBottomAttr"
                    if (adaptMap[key] == null) {
                        val r = paddingBottomStr.split("_")
                        adaptMap[key] = arrayOf(r[0].toInt(), r[1].toInt())
                    }
                }
                // spanCount uses the same "first_second" pair format as the margin and padding
                // attributes.
                if (!spanCountStr.isNullOrEmpty()) {
                    val key = "$id-$spanCountAttr"
                    if (adaptMap[key] == null) {
                        val r = spanCountStr.split("_")
                        adaptMap[key] = arrayOf(r[0].toInt(), r[1].toInt())
                    }
                }
                // Stored as a single-element array, e.g. "8" becomes [8]; the value must be a
                // plain integer.
                if (!equalWidthPaddingStr.isNullOrEmpty()) {
                    val key = "$id-$equalWidthPaddingAttr"
                    if (adaptMap[key] == null) {
                        adaptMap[key] = arrayOf(equalWidthPaddingStr.toInt())
                    }
                }
                if (!equalWidthMarginStr.isNullOrEmpty()) {
                    val key = "$id-$equalWidthMarginAttr"
                    if (adaptMap[key] == null) {
                        adaptMap[key] = arrayOf(equalWidthMarginStr.toInt())
                    }
                }

                // Runs after the attributes are cached but before the view exists; parent is null
                // for a layout's root.
                adaptView(parent, name, id, context, attrs)
                return null
            }

            // The older overload without a parent records nothing.
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet
            ): View? {
                return null
            }
        })
    }

    // Hook for subclasses, called for every inflated view that has an id; does nothing by default.
    open fun adaptView(parent: View?, name: String?, id: Int, context: Context, attrs: AttributeSet) {
    }

    // Hook for subclasses; does nothing by default.
    open fun onAdaptAttrs(keys: List<String>, view: View, adaptAttrs: Map.Entry<String, Array<Int>>) {
    }
}
