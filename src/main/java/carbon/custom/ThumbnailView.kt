/*
 * An image view whose height comes from its width and a fixed aspect ratio, which draws a rounded
 * duration badge with an optional icon near its bottom end corner. Dimension defaults are set in
 * dp in the init block, and any ThumbnailView XML attributes then replace them. Setting textSize,
 * ratio, duration or icon redraws the view. onDraw sizes the badge from the measured text and the
 * icon, places it by layout direction, then paints the background, the text and the icon in that
 * order.
 */
package carbon.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import app.utils.dpToPx
import carbon.R
import kotlin.math.ceil

open class ThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : carbon.widget.ImageView(context, attrs, defStyleAttr)
{
    /**
     * One paint is shared by the badge background and its text; onDraw switches its color between
     * the two steps.
     */
    val paint by lazy {  TextPaint(Paint.ANTI_ALIAS_FLAG) }
    var textSize: Float = dpToPx(12).toFloat()
        set(value) {
            field = value
            paint.textSize = value
            invalidate()
        }

    /**
     * Unlike textSize, changing this value does not redraw the view.
     */
    var textColor: Int = Color.WHITE

    var horizontalPadding: Float = 0f
    var verticalPadding: Float = 0f
    var radius: Float = 0f
    var iconPadding: Float = 0f
    var marginEnd: Float = 0f
    var marginBottom: Float = 0f
    /**
     * Width divided by height; a value of -1 makes onMeasure fall back to normal measuring.
     */
    var ratio: Float = 16f / 9f
        set(value) {
            field = value
            invalidate()
        }

    var duration: String? = null
        set(value) {
            field = value
            invalidate()
        }
    var durationBackground = Int.MIN_VALUE

    var icon: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Both are reused on every draw, so onDraw does not allocate them.
     */
    private var durationRect = RectF()
    private var textBounds = Rect()

    init {
        // Going through the setter here is what copies the default size into paint, because the
        // property initializer above sets only the field.
        textSize = dpToPx(12).toFloat()
        horizontalPadding = dpToPx(8).toFloat()
        verticalPadding = dpToPx(4).toFloat()
        radius = dpToPx(2).toFloat()
        iconPadding = dpToPx(4).toFloat()
        marginEnd = dpToPx(4).toFloat()
        marginBottom = dpToPx(4).toFloat()
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ThumbnailView)
        if (ta.hasValue(R.styleable.ThumbnailView_thumbnail_ratio)) {
            val rationStr = ta.getString(R.styleable.ThumbnailView_thumbnail_ratio)
            // Takes either "w:h" or a plain number: "4:3" gives about 1.333 and "1.5" gives 1.5.
            // Text that is not a number throws NumberFormatException from toFloat.
            ratio = if (rationStr!!.contains(":")) {
                rationStr.split(":").let {  it[0].toFloat() / it[1].toFloat() }
            } else {
                rationStr.toFloat()
            }
        }

        if (ta.hasValue(R.styleable.ThumbnailView_text_color)) {
            textColor = ta.getColor(R.styleable.ThumbnailView_text_color, textColor)
        }
        
        if (ta.hasValue(R.styleable.ThumbnailView_text_size)) {
            textSize = ta.getDimension(R.styleable.ThumbnailView_text_size, textSize)
        }

        if (ta.hasValue(R.styleable.ThumbnailView_horizontal_padding)) {
            horizontalPadding = ta.getDimension(R.styleable.ThumbnailView_horizontal_padding, horizontalPadding)
        }

        if (ta.hasValue(R.styleable.ThumbnailView_vertical_padding)) {
            verticalPadding = ta.getDimension(R.styleable.ThumbnailView_vertical_padding, verticalPadding)
        }

        if (ta.hasValue(R.styleable.ThumbnailView_duration_radius)) {
            radius = ta.getDimension(R.styleable.ThumbnailView_duration_radius, radius)
        }

        if (ta.hasValue(R.styleable.ThumbnailView_duration_bg_color)) {
            durationBackground = ta.getColor(R.styleable.ThumbnailView_duration_bg_color, durationBackground)
        }

        if (ta.hasValue(R.styleable.ThumbnailView_duration_icon)) {
            icon = ta.getDrawable(R.styleable.ThumbnailView_duration_icon)
        }

        if (ta.hasValue(R.styleable.ThumbnailView_icon_padding)) {
            iconPadding = ta.getDimension(R.styleable.ThumbnailView_icon_padding, iconPadding)
        }

        if(ta.hasValue(R.styleable.ThumbnailView_duration_margin_end)) {
            marginEnd = ta.getDimension(R.styleable.ThumbnailView_duration_margin_end, marginEnd)
        }

        if(ta.hasValue(R.styleable.ThumbnailView_duration_margin_bottom)) {
            marginBottom = ta.getDimension(R.styleable.ThumbnailView_duration_margin_bottom, marginBottom)
        }
        // The typed array must be recycled once every attribute has been read, and not read after
        // that.
        ta.recycle()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec:  Int)
    {
        if(drawable != null && ratio != -1f) {
            val measureWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
            // The width spec size is used whatever its mode: a width of 360 at 16:9 gives 202.5,
            // which is rounded up to 203.
            val measureHeight = ceil((measureWidth / ratio).toDouble()).toInt()
            setMeasuredDimension(measureWidth, measureHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Resolves the resource through AppCompatResources, so vector drawables also load on older
     * platforms.
     */
    fun setIcon(@DrawableRes drawable: Int) {
        icon = AppCompatResources.getDrawable(context, drawable)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(!duration.isNullOrEmpty()) {
            // The text is measured on every draw, so a new duration or text size changes the badge
            // size.
            paint.getTextBounds(duration!!, 0, duration!!.length, textBounds)
            val textWidth = textBounds.width()
            val textHeight = textBounds.height()

            // The badge width is the text plus padding on both sides, plus the icon and the gap
            // after it: 40px of text, 8px padding, a 16px icon and a 4px gap give 76px.
            val w: Float = if(icon != null) {
                textWidth + horizontalPadding * 2 + icon!!.intrinsicWidth  + iconPadding
            } else {
                textWidth + horizontalPadding * 2
            }

            val h = textHeight + verticalPadding * 2

            // In left-to-right layouts the badge sits marginEnd in from the right edge; in
            // right-to-left layouts it sits marginEnd in from the left edge.
            var x = width - w - marginEnd
            val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
            if (isRtl){
                x = marginEnd.toFloat()
            }
            // The badge bottom sits marginBottom above the view's bottom edge.
            val y = height - h - marginBottom

            durationRect.set(x, y, x + w,  y + h)
            paint.color = durationBackground
            canvas.drawRoundRect(durationRect, radius, radius, paint)

            paint.color = textColor
            // The text starts after the left padding, or after the padding, the icon and the gap
            // when there is an icon.
            val textX = if (icon != null) icon!!.intrinsicWidth + horizontalPadding + durationRect.left + iconPadding else durationRect.left + horizontalPadding
            // The text baseline sits verticalPadding above the badge's bottom edge.
            canvas.drawText(duration!!, textX, durationRect.bottom - verticalPadding, paint)
            if(icon != null) {
                val left = (durationRect.left + horizontalPadding).toInt()
                // Centers the icon vertically inside the badge, at the left padding.
                val top = ((durationRect.top + (durationRect.height() - icon!!.intrinsicHeight) / 2f)).toInt()
                icon!!.setBounds(left, top, left + icon!!.intrinsicWidth, top + icon!!.intrinsicHeight)
                icon?.draw(canvas)
            }
        }
    }
}
