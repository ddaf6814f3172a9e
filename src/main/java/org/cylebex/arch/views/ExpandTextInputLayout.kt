package org.cylebex.arch.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout

/**
 * 带清除按钮的输入框：获得焦点且有内容时显示清除按钮
 */
@SuppressLint("RestrictedApi")
open class ExpandTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    private var clearView: CheckableImageButton? = null

    fun getCustomeClearView(): CheckableImageButton? = clearView

    fun setClearViewVisible(view: CheckableImageButton, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun addView(child: View, index: Int, params: android.view.ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText && clearView == null) {
            setupClearView(child)
        }
    }

    private fun setupClearView(editText: EditText) {
        val button = CheckableImageButton(context)
        button.setImageResource(com.google.android.material.R.drawable.mtrl_ic_cancel)
        button.background = null
        button.visibility = View.GONE
        button.setOnClickListener { getEditText()?.setText("") }
        val size = (resources.displayMetrics.density * 40).toInt()
        val container = editText.parent as? FrameLayout
        if (container != null) {
            container.addView(button, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
        }
        clearView = button
        editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> onEditFocusChanged(hasFocus) }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onEditFocusChanged(editText.hasFocus())
            }
        })
    }

    private fun onEditFocusChanged(hasFocus: Boolean) {
        val hasText = (editText?.text?.length ?: 0) > 0
        if (endIconMode == END_ICON_CLEAR_TEXT) {
            isEndIconVisible = hasFocus && hasText
        }
        if (hasFocus && isErrorEnabled) {
            error = ""
        }
        clearView?.let { setClearViewVisible(it, hasFocus && hasText) }
    }
}
