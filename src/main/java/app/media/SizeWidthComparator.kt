/*
 * Orders VideoBean picture SizesBean items by ascending width. Elements are cast, so any other
 * element type throws ClassCastException.
 */
package app.media

import org.cylebex.arch.model.VideoBean
import java.util.Comparator

class SizeWidthComparator<T> : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        return compareValues(
            (lhs as VideoBean.PicturesBean.SizesBean).width,
            (rhs as VideoBean.PicturesBean.SizesBean).width
        )
    }
}
