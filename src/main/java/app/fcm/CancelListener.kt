package app.fcm

import android.content.DialogInterface

class CancelListener(private val onCancelListener: DialogInterface.OnCancelListener?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        onCancelListener?.onCancel(dialog)
    }
}
