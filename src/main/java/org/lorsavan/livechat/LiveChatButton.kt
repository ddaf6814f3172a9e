/*
 * A coloured chat button that restyles itself for each chat bean and display mode. setChatBean
 * swaps in one of three constraint sets and sets the height, text style, colours, icon, title and
 * click handler, then stores the mode. onMeasure reads that mode to round the corners after each
 * measure. Only MODE_TEXT_TALL and MODE_TEXT_NORMAL get special handling; any other mode is styled
 * like a short, single-line button with round ends.
 */
package org.lorsavan.livechat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import carbon.widget.ConstraintLayout

import app.livechat.BeanClickListener

import app.utils.dpToPx

import app.utils.getAppContext
import app.utils.setHorizontalMargin

import androidx.constraintlayout.widget.ConstraintSet

class LiveChatButton@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val constraintLine: ConstraintSet by lazy { ConstraintSet().also { it.clone(context, R.layout.layout_line_button) } }
    private val constraintPopup: ConstraintSet by lazy { ConstraintSet().also { it.clone(context, R.layout.layout_popup_chat_button) } }
    /**
     * Captured from the inflated layout in init, so it must be cloned after inflate; it restores
     * the default arrangement for beans that are neither line nor tall.
     */
    private val constraintDefault = ConstraintSet()
    init {
        inflate(context, R.layout.layout_live_chat_button, this)
        constraintDefault.clone(this)
    }
    var mode = 0

    fun setChatBean(
        bean: ChatBean,
        mode: Int,
        onClickChat: ((ChatBean) -> Unit)?,
        onLoadIcon: ((ImageView, String) -> Unit)?
    ) {
        // Line beans get the line layout, or the popup layout plus 30 dp title margins when tall;
        // other beans get the popup layout when tall and the default layout otherwise.
        when {
            bean.platform == "line" -> when (mode) {
                MODE_TEXT_TALL -> { constraintPopup.applyTo(this); setConstraintSet(null); requestLayout(); findViewById<TextView>(R.id.tv_title_lb).setHorizontalMargin(dpToPx(30f)) }
                else -> { constraintLine.applyTo(this); setConstraintSet(null); requestLayout() }
            }
            else -> when (mode) {
                MODE_TEXT_TALL -> { constraintPopup.applyTo(this); setConstraintSet(null); requestLayout() }
                else -> { constraintDefault.applyTo(this); setConstraintSet(null); requestLayout() }
            }
        }
        when {
            // Needs layoutParams to already exist, as when the view is inflated into a parent.
            // Messenger is 60 dp high and others 50 dp; tall mode wraps its content and uses that
            // height as a minimum.
            bean.platform == "messenger" -> when {
                mode == MODE_TEXT_TALL -> {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    minHeight = dpToPx(60f)
                }
                else ->
                    layoutParams.height = dpToPx(60f)
            }
            else -> when {
                mode == MODE_TEXT_TALL -> {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    minHeight = dpToPx(50f)
                }
                else ->
                    layoutParams.height = dpToPx(50f)
            }
        }
        // Stored before requestLayout so the next onMeasure picks the matching corner radius.
        this.mode = mode
        requestLayout()
        when {
            mode == MODE_TEXT_TALL -> {
                findViewById<TextView>(R.id.tv_title_lb).maxLines = 2
                findViewById<TextView>(R.id.tv_title_lb).setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14f).toFloat())
            }
            else -> {
                findViewById<TextView>(R.id.tv_title_lb).maxLines = 1
                findViewById<TextView>(R.id.tv_title_lb).setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16f).toFloat())
            }
        }
        // A colour string that parseColor rejects falls back to a fixed colour instead of
        // throwing.
        try {
            setBackgroundColor(Color.parseColor(bean.colour))
        } catch (e: Exception) {
            setBackgroundColor(-0x191101)
        }
        when {
            // Only the exact string "0" selects the first text colour; any other value selects the
            // second.
            bean.textColour == "0" ->
                findViewById<TextView>(R.id.tv_title_lb).setTextColor(-0x1)
            else ->
                findViewById<TextView>(R.id.tv_title_lb).setTextColor(-0xe7e1d9)
        }
        when {
            // The built-in chat platform uses bundled icons and a string resource. Other platforms
            // load bean.icon through onLoadIcon, which is skipped when null, and show the
            // description.
            bean.platform == "chat" -> {
                when (mode) {
                    MODE_IMAGE -> findViewById<ImageView>(R.id.iv_icon_lb).setImageResource(R.drawable.ic_live_chat)
                    else -> findViewById<ImageView>(R.id.iv_icon_lb).setImageResource(R.drawable.ic_live_chat_space)
                }
                findViewById<TextView>(R.id.tv_title_lb).text = getAppContext().getString(R.string.app_live_chat_prompt)
            }
            else -> {
                onLoadIcon?.invoke(findViewById(R.id.iv_icon_lb), bean.icon)
                findViewById<TextView>(R.id.tv_title_lb).text = bean.description
            }
        }
        setOnClickListener(BeanClickListener(onClickChat, bean))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        when (mode) {
            // Normal text mode gets 4 dp corners. Other modes use half the measured height, so a
            // button 150 px high gets a 75 px radius and fully round ends.
            MODE_TEXT_NORMAL -> cornerRadius = dpToPx(4f).toFloat()
            else -> cornerRadius = (measuredHeight/2).toFloat()
        }
    }

    companion object {
        private const val UNSET = 0
        const val MODE_IMAGE = 0
        const val MODE_TEXT_NORMAL = 1
        const val MODE_TEXT_TALL = 2
    }
}
