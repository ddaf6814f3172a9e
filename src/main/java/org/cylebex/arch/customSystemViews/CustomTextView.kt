/*
 * Adapts line spacing and text direction to the locale, runs set text through the overridable
 * processText hook, and deals with the spacing left under the last visible line. Each onMeasure
 * either shrinks the measured height or records a bottomOffset. onDraw then uses that offset to
 * push the text down while keeping the left and right drawables in place. The two scratch rects
 * are created in the constructor and reused by every measure.
 */
package org.cylebex.arch.customSystemViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.locale.FontProvider
import app.locale.LocaleHelper
import app.view.TextViewHelper
import app.utils.ImageLoader

open class CustomTextView : AppCompatTextView {

    /**
     * Pixels the text is shifted down in onDraw. It is reset to 0 on each measure and set only
     * when the text area is taller than the whole layout.
     */
    private var bottomOffset = 0f
    var bAutoLineSpacing = true
    var mLocaleSpacingMult = 0f

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = android.R.attr.textViewStyle) : super(context, attrs, defStyleAttr) {
        // An exact 1.0 multiplier counts as unset, and any other configured value is left alone.
        bAutoLineSpacing = lineSpacingMultiplier == 1.0f
        if (bAutoLineSpacing) {
            mLocaleSpacingMult = when {
                LocaleHelper.isCjkLanguage() -> 1.1f
                LocaleHelper.isMyanmarLanguage() -> 1.4f
                else -> 1.2f
            }
            setLineSpacing(lineSpacingExtra, mLocaleSpacingMult)
        }
        visibleLastLineBounds = Rect()
        lastLineBounds = Rect()
        TextViewHelper.applyTextHelper(this, attrs, defStyleAttr)
        if (LocaleHelper.isRtlLanguage()) {
            textDirection = TEXT_DIRECTION_LOCALE
        }
    }

    /**
     * Manually modifies bottom offset to get rid of nasty space offset at the bottom
     */
    override fun onDraw(canvas: Canvas) {
        if (bottomOffset > 0) {
            val drawables = compoundDrawables
            if (drawables.isNotEmpty()) {
                // Indices 0 and 2 are the left and right drawables. They move up by the amount the
                // canvas later moves down, so on screen they stay put.
                for (i in 0 until drawables.size) {
                    if (i == 0 || i == 2) {
                        val drawable = drawables[i]
                        if (drawable != null) {
                            val bounds = drawable.bounds
                            // toInt truncates toward zero, so this shift and the one after drawing
                            // cancel exactly; for example, 5.5 gives -5 and then +5.
                            bounds.offset(0, (-bottomOffset).toInt())
                            drawable.bounds = bounds
                        }
                    }
                }
            }
            canvas?.translate(0f, bottomOffset)
        }
        super.onDraw(canvas)
        if (bottomOffset > 0) {
            val drawables = compoundDrawables
            for (i in 0 until drawables.size) {
                if (i == 0 || i == 2) {
                    val drawable = drawables[i]
                    if (drawable != null) {
                        val bounds = drawable.bounds
                        bounds.offset(0, bottomOffset.toInt())
                        drawable.bounds = bounds
                    }
                }
            }
        }
    }

    /**
     * Trims the spacing below the last visible line from the measured height; when the view is
     * taller than the text, that spacing is kept as a draw offset instead.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val nW = measuredWidth
        var nH = measuredHeight
        bottomOffset = 0f
        if (lineCount > 0) {
            val vLast = lineCount - 1
            // With maxLines 2 and 3 laid-out lines, vMax is 1 and vLast is 2. A maxLines of 0 or
            // below makes vMax negative, and nothing is adjusted.
            val vMax = Math.min(maxLines, lineCount) - 1
            if (vMax >= 0) {
                val layout = layout
                // getLineBounds fills the rect in view coordinates and returns that line's
                // baseline, so visibleLastLineBottom holds a baseline.
                val visibleLastLineBottom = getLineBounds(vMax, visibleLastLineBounds) // bounds for the last visible line
                getLineBounds(vLast, lastLineBounds)
                // This is true when the text area equals the layout height minus the lines past
                // maxLines, meaning the view wraps exactly the visible lines.
                if (measuredHeight - compoundPaddingTop - compoundPaddingBottom == layout.height - (lastLineBounds!!.bottom - visibleLastLineBounds!!.bottom)) {
                    // Cuts the gap between the descent and the bottom of the last visible line's
                    // bounds. For example, a bounds bottom of 120, a baseline of 100 and a descent
                    // of 8 trim 12 pixels.
                    nH -= visibleLastLineBounds!!.bottom - (visibleLastLineBottom + layout.paint.fontMetricsInt.descent)
                } else if (measuredHeight - compoundPaddingTop - compoundPaddingBottom > layout.height) {
                    bottomOffset = visibleLastLineBounds!!.bottom - (visibleLastLineBottom + layout.paint.fontMetricsInt.descent).toFloat()
                    // Vertically centred text moves only half the gap, so 12 pixels become 6.
                    if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL) {
                        bottomOffset /= 2f
                    }
                }
            }
        }
        setMeasuredDimension(nW, nH)
    }

    /**
     * Scrolling is ignored while LinkMovementMethod is set
     */
    override fun scrollTo(x: Int, y: Int) {
        // The comparison is against the shared getInstance object, and any other movement method
        // scrolls normally.
        if (movementMethod != LinkMovementMethod.getInstance()) super.scrollTo(x, y)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(processText(text), type)
        if (LocaleHelper.isMyanmarOrArabic()) {
            typeface = FontProvider.defaultFont()
        }
    }

    /**
     * Subclasses can override this hook; setText passes every incoming text through it and stores
     * the result.
     */
    open fun processText(text: CharSequence?): CharSequence {
        return ImageLoader.convertText(text)
    }

    /**
     * The constructor replaces these nulls with Rect instances, and onMeasure dereferences them
     * with !!.
     */
    private var visibleLastLineBounds: Rect? = null
    private var lastLineBounds: Rect? = null


}
