package org.cylebex.cagtv.phone.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import org.cylebex.cagtv.phone.R

/**
 * Title of a video in the phone lists: two lines at most, cut at the end.
 */
class VideoTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(ContextCompat.getColor(context, R.color.p_text1))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.p_title2))
    }
}
