package org.cylebex.cagtv.utils

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import org.cylebex.cagtv.R

/**
 * Shows a long text (a video's description) in a dialog over the current screen.
 */
class DialogUtils {

    companion object {
        @JvmStatic
        var instance: DialogUtils? = null
    }

    private var dialog: Dialog? = null

    fun show(activity: Activity, message: String) {
        if (activity.isFinishing) {
            return
        }
        dialog?.dismiss()
        val alert = Dialog(activity)
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.setCancelable(true)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null, false)
        alert.setContentView(view)
        view.findViewById<TextView>(R.id.text)?.text = message
        alert.setOnDismissListener { dialog = null }
        alert.show()
        val metrics = activity.resources.displayMetrics
        alert.window?.setLayout((metrics.widthPixels * 0.58).toInt(), (metrics.heightPixels * 0.58).toInt())
        dialog = alert
    }
}
