package app.fcm

import android.content.DialogInterface

class DismissListener(private val onCancelListener: DialogInterface.OnCancelListener?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onCancelListener?.onCancel(dialog)
    }
}
