/*
 * Shows the application's debug log in a read-only text view with a button to clear it. The whole
 * screen is built in code rather than from a layout resource.
 */
package org.cylebex.cagtv.settings

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import app.settings.contact.ClearLogClickListener
import org.cylebex.arch.base.BaseActivity
import org.cylebex.arch.utils.DebugLog
import app.utils.AppUtils

class LogActivity : BaseActivity() {
    /**
     * Does nothing, so a call with a layout resource, such as the 0 from getLayoutId, inflates
     * nothing. The screen is set through the View overload at the end of onCreate.
     */
    override fun setContentView(layoutResID: Int) {
    }

    override fun getLayoutId(): Int
        = 0

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout =  RelativeLayout(this)
        val textV = EditText(this)
        // Turning off focus and clicks stops the EditText from being edited, so it only displays
        // text.
        textV.isFocusable = false
        textV.isFocusableInTouchMode = false
        textV.isClickable = false
        textV.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
        // Opaque dark color in ARGB; toInt is needed because the literal is a Long.
        textV.setTextColor(0xFF181E27.toInt())
        val appLog = DebugLog.instance
        // The log is read once here, so the text is a snapshot taken when the screen opens.
        val content = SpannableStringBuilder("Log:\n ${appLog.getApplicationLog()}")
        textV.setText(content)
        layout.addView(textV)
        val button = Button(this)
        button.text = "清空日志"
        val height = AppUtils.dp2px(48f)
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        button.setOnClickListener(ClearLogClickListener)
        layout.addView(button)
        setContentView(layout)
    }
}
