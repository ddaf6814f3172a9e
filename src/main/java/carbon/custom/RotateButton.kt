/*
 * An image button with a default down-arrow that shows its expanded state by turning upside down.
 */
package carbon.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import carbon.R

class RotateButton : AppCompatImageView {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {

        // Only sets the default arrow when the XML gave no src, so a custom image is kept.
        if (drawable == null)
        {
            setImageResource(R.drawable.carbon_arrow_down)
        }
    }


    fun setExpand(expand: Boolean) {
        // Turns the image 180 degrees when expanded and back to 0 when collapsed.
        rotation = if (expand) 180f else 0f
    }
}
