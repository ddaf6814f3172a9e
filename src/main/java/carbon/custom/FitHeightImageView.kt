/*
 * An image view that, when its height is fixed, picks its width from the bitmap's aspect ratio, so
 * the image fills that height without distortion.
 */
package carbon.custom

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet

class FitHeightImageView : carbon.widget.ImageView
{
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        // Only an exact height gives a known size to scale from; wrap or at-most heights use
        // normal measuring.
        if (heightMode == MeasureSpec.EXACTLY)
        {
            val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
            if(drawable != null && drawable is BitmapDrawable) {

                val bitmap = (drawable as BitmapDrawable).bitmap

                // The width spec is ignored here: an exact height of 300 with a 400x200 bitmap
                // gives a width of 300*400/200 = 600.
                val width = heightSize * bitmap.width / bitmap.height
                setMeasuredDimension(width, heightSize)
            } else {
                // Drawables that are not bitmaps have no bitmap size to read, so they are measured
                // normally.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
