package org.cylebex.arch.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/**
 * 对话框构建器
 */
open class DialogBuilder @JvmOverloads constructor(val context: Context, @StyleRes val themeResId: Int = 0) {

    class ButtonInfo(@JvmField val text: CharSequence?, @JvmField val listener: DialogInterface.OnClickListener?)

    class Params {
        @JvmField var title: CharSequence? = null
        @JvmField var message: CharSequence? = null
        @JvmField var customView: View? = null
        @JvmField var cancelable: Boolean = true
        @JvmField var listener: DialogInterface.OnClickListener? = null
    }

    @JvmField val params = Params()
    @JvmField var dialog: AlertDialog? = null

    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var defaultWidth = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
    @JvmField var minHeight = 0
    @DrawableRes @JvmField var backgroundRes = 0
    @JvmField var textSize = 0f

    @JvmField var titleColor = 0
    @JvmField var messageTextColor = 0
    @JvmField var positiveColor = 0
    @JvmField var negativeColor = 0
    @JvmField var neutralColor = 0

    @JvmField var positiveButtonInfo: ButtonInfo? = null
    @JvmField var negativeButtonInfo: ButtonInfo? = null
    @JvmField var neutralButtonInfo: ButtonInfo? = null

    @JvmField var onShowListener: DialogInterface.OnShowListener? = null
    @JvmField var onDismissListener: DialogInterface.OnDismissListener? = null
    @JvmField var onCancelListener: DialogInterface.OnCancelListener? = null
    @JvmField var viewCreator: ((DialogBuilder) -> View)? = null

    init {
        defaultInitializer?.invoke(context, this)
        initializer?.invoke(context, this)
    }

    var accentColor: Int
        get() = positiveColor
        set(value) {
            positiveColor = value
            negativeColor = value
            neutralColor = value
        }

    fun setAccentColor(color: Int): DialogBuilder = apply { accentColor = color }

    fun setTitle(title: CharSequence?): DialogBuilder = apply { params.title = title }

    fun setTitle(@StringRes titleId: Int): DialogBuilder = setTitle(context.getText(titleId))

    fun setMessage(message: CharSequence?): DialogBuilder = apply { params.message = message }

    fun setMessage(@StringRes messageId: Int): DialogBuilder = setMessage(context.getText(messageId))

    fun setView(view: View?): DialogBuilder = apply { params.customView = view }

    fun setViewCreator(creator: (DialogBuilder) -> View): DialogBuilder = apply { viewCreator = creator }

    fun setCancelable(cancelable: Boolean): DialogBuilder = apply { params.cancelable = cancelable }

    fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { positiveButtonInfo = ButtonInfo(text, listener) }

    fun setPositiveButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): DialogBuilder =
        setPositiveButton(context.getText(textId), listener)

    fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { negativeButtonInfo = ButtonInfo(text, listener) }

    fun setNegativeButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): DialogBuilder =
        setNegativeButton(context.getText(textId), listener)

    fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { neutralButtonInfo = ButtonInfo(text, listener) }

    fun setNeutralButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): DialogBuilder =
        setNeutralButton(context.getText(textId), listener)

    fun setOnShowListener(listener: DialogInterface.OnShowListener?): DialogBuilder = apply { onShowListener = listener }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): DialogBuilder = apply { onDismissListener = listener }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): DialogBuilder = apply { onCancelListener = listener }

    fun create(): AlertDialog {
        val builder = if (themeResId != 0) AlertDialog.Builder(context, themeResId) else AlertDialog.Builder(context)
        params.title?.let { builder.setTitle(it) }
        params.message?.let { builder.setMessage(it) }
        val view = viewCreator?.invoke(this) ?: params.customView
        if (view != null) {
            if (minHeight > 0) view.minimumHeight = minHeight
            builder.setView(view)
        }
        positiveButtonInfo?.let { builder.setPositiveButton(it.text, it.listener ?: params.listener) }
        negativeButtonInfo?.let { builder.setNegativeButton(it.text, it.listener ?: params.listener) }
        neutralButtonInfo?.let { builder.setNeutralButton(it.text, it.listener ?: params.listener) }
        builder.setCancelable(params.cancelable)
        onCancelListener?.let { builder.setOnCancelListener(it) }
        val alertDialog = builder.create()
        if (backgroundRes != 0) {
            alertDialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(context, backgroundRes) ?: ColorDrawable(0))
        }
        alertDialog.setOnShowListener { onShow(it) }
        alertDialog.setOnDismissListener { onDismiss(it) }
        dialog = alertDialog
        return alertDialog
    }

    fun show(): AlertDialog {
        val alertDialog = dialog ?: create()
        alertDialog.show()
        return alertDialog
    }

    private fun onShow(dialogInterface: DialogInterface) {
        showingCount++
        dialogCount++
        onShowListener?.onShow(dialogInterface)
        val alertDialog = dialog ?: return
        alertDialog.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = if (width > 0) width else defaultWidth
            if (height > 0) {
                layoutParams.height = height
            }
            window.attributes = layoutParams
        }
        setupButton(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveButtonInfo, positiveColor)
        setupButton(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeButtonInfo, negativeColor)
        setupButton(alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL), neutralButtonInfo, neutralColor)
        alertDialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.let { title ->
            if (titleColor != 0) title.setTextColor(titleColor)
            val links = (params.title as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java) }
            if (!links.isNullOrEmpty()) {
                title.isSingleLine = false
                title.maxLines = Int.MAX_VALUE
                title.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        alertDialog.findViewById<TextView>(android.R.id.message)?.let { message ->
            if (messageTextColor != 0) message.setTextColor(messageTextColor)
            if (textSize > 0) message.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    private fun onDismiss(dialogInterface: DialogInterface) {
        showingCount--
        onDismissListener?.onDismiss(dialogInterface)
    }

    fun setupButton(button: Button?, info: ButtonInfo?, color: Int = 0) {
        if (button == null || info == null) return
        button.isAllCaps = false
        if (color != 0) button.setTextColor(color)
        if (textSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    companion object {
        /** 正在显示的对话框数 */
        @JvmField
        var showingCount = 0

        /** 已显示过的对话框数 */
        @JvmField
        var dialogCount = 0

        @JvmField
        var defaultInitializer: ((Context, DialogBuilder) -> Unit)? = null

        @JvmField
        var initializer: ((Context, DialogBuilder) -> Unit)? = null
    }
}
