/*
 * Shows a message dialog on the current top activity, using the message as the title text and
 * wiring cancel and ensure buttons to listeners that receive both the dialog and this instance, so
 * onConfirm can be set before show is called.
 */
package app.dialog2

import android.view.LayoutInflater
import android.widget.TextView
import app.utils.disableFocus
import app.utils.AppUtils
import app.utils.ActivityHolder
import org.cylebex.arch.dialog.DialogBuilder
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App

class MessageDialog(var message: String) {
    var onConfirm: (() -> Unit)? = null
    fun show() {
        // Nothing is shown when no top activity is available.
        val activity = ActivityHolder.getTopActivity() ?: return // 获取当前活动的Activity
        val view = LayoutInflater.from(activity).inflate(R.layout.view_message_dialog, null, false)

        // On non-TV devices the two buttons are kept out of focus handling, since there is no
        // remote focus navigation.
        if (!App.getInstance().isTv()) {
            val tvCancel: TextView = view.findViewById(R.id.tv_dialog_cancel)
            val tvEnsure: TextView = view.findViewById(R.id.tv_dialog_ensure)
            disableFocus(tvCancel, tvEnsure)//不获取焦点
        }

        val dialog = DialogBuilder(activity)
            .apply {
                // The show listener gets the inflated view so it can act on it once the dialog
                // appears.
                setOnShowListener(DialogShowListener(view)) // 显示对话框时执行自定义逻辑
                width = AppUtils.dpToPx(404f) // 设置对话框宽度
            }
            .create() // 构建对话框实例

        view.findViewById<TextView>(R.id.tv_dialog_title).text = message

        // 点击取消按钮时执行的逻辑
        view.findViewById<TextView>(R.id.tv_dialog_cancel).setOnClickListener(DialogDismissClickListener(dialog, this))
        // 点击确认按钮时执行的逻辑
        view.findViewById<TextView>(R.id.tv_dialog_ensure).setOnClickListener(DialogConfirmClickListener(dialog, this))

        // The content view is attached only after the title and both click listeners are set on
        // it.
        dialog.setView(view)

        dialog.show() // 显示对话框
    }

}
