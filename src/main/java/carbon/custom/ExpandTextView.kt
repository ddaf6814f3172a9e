/*
 * A TextView that switches off automatic link detection and records each text passed to setText in
 * oriText, so callers can read back the full text they set even if the shown text is changed
 * later.
 */
package carbon.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

open class ExpandTextView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatTextView(context, attrs, defStyleAttr)
{

    var changeListener: ((Int) -> Unit)? = null
    var starExpandAnimListener: (() -> Unit)? = null
    var animEndListener: (() -> Unit)? = null

    var animating: Boolean = false
    var oriText: CharSequence? = null
    var maxLimitLines: Int = Int.MAX_VALUE
    /**
     * Copies maxLines once, when the view is built; later calls to setMaxLines do not update this
     * value.
     */
    var limitLines: Int = maxLines

    /**
     * Looks up the platform status-bar dimension by name on every read, so the value is not
     * cached.
     */
    private val statusBarHeight: Int
        get()
        {
            val resources = context.resources
            val resourceId = resources.getIdentifier("status_bar_height",
                                                     "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }

    // Scrolling is disabled.
    override fun scrollTo(x: Int, y: Int) {
    }

    fun setExpand(expand: Boolean) {
    }

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, android.R.attr.textViewStyle)

    init{
        autoLinkMask
        // A zero mask means later setText calls add no automatic link spans.
        setAutoLinkMask(0)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType)
    {
        // Kept before the text goes to the superclass, so oriText holds the text exactly as the
        // caller gave it.
        oriText = text
        super.setText(text, type)
    }
}
