/*
 * An image view that takes its width from the measure spec and picks its height from the
 * drawable's intrinsic aspect ratio, so the image fills the width without distortion.
 */
package carbon.custom

import android.content.Context
import android.util.AttributeSet
import kotlin.math.ceil

class FitWidthImageView : carbon.widget.ImageView
{
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec:  Int)
    {
        val drawable = this.drawable
        if (drawable != null)
        {
            // The spec size is used whatever the mode is, so an at-most width is treated as exact.
            val measureWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
            // Rounded up so no pixel row is lost: a width of 360 with a 1920x1080 drawable gives
            // 202.5, which becomes 203.
            val measureHeight = ceil(measureWidth.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth.toDouble()).toInt()
            setMeasuredDimension(measureWidth, measureHeight)
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
