/*
 * Reads the paddingMaxWidth and marginMaxWidth attributes of inflated views from its own
 * namespace. It parses each "side_max" value into an integer pair and caches it in adaptMap, keyed
 * by resId and attribute name. adaptView only parses and stores. onAdaptAttrs matches keys[1]
 * against the two attribute names, then builds and runs PaddingMaxWidthAdapt or
 * MarginMaxWidthAdapt on the view.
 */
package app.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import org.lorsavan.dalvaren.recyclerview.DalvaRenLayoutInflater

class MaxWidthLayoutInflater(oldContext: Context) : DalvaRenLayoutInflater(
    LayoutInflater.from(oldContext), oldContext
) {
    /**
     * The attributes must be declared in layouts under this namespace URI, or getAttributeValue
     * finds nothing.
     */
    val adaptNamespace2 = "http://schemas.android.com/adapt/item"
    val paddingMaxWidthAttr = "paddingMaxWidth"
    val marginMaxWidthAttr = "marginMaxWidth"

    override fun onAdaptAttrs(
        keys: List<String>,
        view: View,
        adaptAttrs: Map.Entry<String, Array<Int>>
    ) {
        // values[0] is the side gap in dp and values[1] the maximum width in dp, in the order
        // adaptView parsed them.
        if (keys[1] == paddingMaxWidthAttr) {
            val values = adaptAttrs.value
            PaddingMaxWidthAdapt(
                view,
                values[0].toFloat(), values[1].toFloat()
            ).adapt()
        } else if (keys[1] == marginMaxWidthAttr) {
            val values = adaptAttrs.value
            MarginMaxWidthAdapt(
                view,
                values[0].toFloat(), values[1].toFloat()
            ).adapt()
        }
    }

    override fun adaptView(
        view: View?,
        name: String?,
        resId: Int,
        context: Context,
        attrs: AttributeSet
    ) {
        // attribute values have the form "<sideDp>_<maxWidthDp>"
        val p = attrs.getAttributeValue(adaptNamespace2, paddingMaxWidthAttr)
        val m = attrs.getAttributeValue(adaptNamespace2, marginMaxWidthAttr)
        if (!p.isNullOrEmpty()) {
            val key = "$resId-${paddingMaxWidthAttr}"
            val adaptSet = adaptMap
            // Only the first value seen for a given key is parsed; later views with the same resId
            // and attribute reuse the cached pair.
            if (adaptSet[key] == null) {
                // "16_600" yields [16, 600]. A value without an underscore fails the
                // destructuring, and non-integer parts make toInt throw NumberFormatException.
                val (start, end) = p.split("_")
                val attrs = arrayOf(start.toInt(), end.toInt())
                adaptSet[key] = attrs
            }
        }
        if (!m.isNullOrEmpty()) {
            val key = "$resId-${marginMaxWidthAttr}"
            val adaptSet = adaptMap
            if (adaptSet[key] == null) {
                val (start, end) = m.split("_")
                val attrs = arrayOf(start.toInt(), end.toInt())
                adaptSet[key] = attrs
            }
        }
    }
}
