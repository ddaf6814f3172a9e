package org.cylebex.cagtv.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that cuts its text at the end of the last visible line, keeping [mLastLineMaxWidthOffset] pixels of that
 * line free (for a "more" button next to it), and tells [ResetTextListener] whether the text was cut.
 */
open class EllipsizeEndTextView : AppCompatTextView {

    fun interface ResetTextListener {
        fun onTextReset(ellipsized: Boolean)
    }

    @JvmField
    var ellipsized = false

    val isTextEllipsized: Boolean
        get() = ellipsized

    private var mFullText: CharSequence? = null
    private var mLastLineMaxWidthOffset = 0
    private var mResetTextListener: ResetTextListener? = null
    private var mResetting = false

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    open fun initView(context: Context, attrs: AttributeSet?) {
    }

    fun setmLastLineMaxWidthOffset(offset: Int) {
        if (mLastLineMaxWidthOffset != offset) {
            mLastLineMaxWidthOffset = offset
            resetText()
        }
    }

    fun setResetTextListener(listener: ResetTextListener?) {
        mResetTextListener = listener
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!mResetting) {
            mFullText = text
        }
        super.setText(text, type)
        if (!mResetting) {
            post { resetText() }
        }
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        post { resetText() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) {
            post { resetText() }
        }
    }

    private fun resetText() {
        val fullText = mFullText ?: return
        val availableWidth = width - paddingLeft - paddingRight
        if (availableWidth <= 0) {
            return
        }
        val maxLines = maxLines
        mResetting = true
        super.setText(fullText, BufferType.NORMAL)
        val layout = layout
        var cut = false
        if (layout != null && maxLines > 0 && maxLines != Int.MAX_VALUE) {
            val lastLine = maxLines - 1
            if (layout.lineCount > maxLines ||
                (layout.lineCount == maxLines && layout.getLineWidth(lastLine) > availableWidth - mLastLineMaxWidthOffset)
            ) {
                val lastLineStart = layout.getLineStart(lastLine)
                val rest = fullText.subSequence(lastLineStart, fullText.length)
                val lastLineText = TextUtils.ellipsize(
                    rest.toString().replace('\n', ' '),
                    paint,
                    (availableWidth - mLastLineMaxWidthOffset).toFloat(),
                    TextUtils.TruncateAt.END
                )
                val text = SpannableStringBuilder(fullText.subSequence(0, lastLineStart)).append(lastLineText)
                super.setText(text, BufferType.NORMAL)
                cut = true
            }
        }
        mResetting = false
        ellipsized = cut
        mResetTextListener?.onTextReset(cut)
    }
}
